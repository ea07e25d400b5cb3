/*
 * Handles the results of registering a network service. If registration fails, or succeeds under a
 * name other than desiredName, it registers again under defaultName. Both unregistration callbacks
 * do nothing.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

// region RegistrationListener

class NsdRegistrationListener(val desiredName: String, val defaultName: String) : NsdManager.RegistrationListener {

    override fun onServiceRegistered(receivedServiceInfo: NsdServiceInfo) {
        if (desiredName != receivedServiceInfo.serviceName) {
            NsdNames.register(defaultName)
        }
    }

    override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        NsdNames.register(defaultName)
    }

    override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) {

    }

    override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {

    }
}
// endregion

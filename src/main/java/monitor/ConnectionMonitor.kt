package monitor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import app.initial.ProcessObserver

/**
 * Tells the registered observers once the device has a network again. Each observer gets its own
 * callback, so unregistering one leaves the others.
 */
class ConnectionMonitor(private val application: Application) {

    private val callbacks = mutableMapOf<ProcessObserver, ConnectivityManager.NetworkCallback>()

    private val connectivityManager: ConnectivityManager
        get() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun register(observer: ProcessObserver) {
        if (callbacks.containsKey(observer)) return
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // The observer moves the screen state, so it runs on the main thread.
                Handler(Looper.getMainLooper()).post { observer.resume() }
            }
        }
        callbacks[observer] = callback
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    fun unregister(observer: ProcessObserver) {
        callbacks.remove(observer)?.let { connectivityManager.unregisterNetworkCallback(it) }
    }
}

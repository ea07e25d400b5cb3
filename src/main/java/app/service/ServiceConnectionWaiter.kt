/*
 * Lets a thread wait on connectedLatch until a service binding reports back, and then read binder.
 */
package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceConnectionWaiter : ServiceConnection {

    val connectedLatch = CountDownLatch(1)

    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }

    override fun onNullBinding(name: ComponentName) {
        // This releases waiters even though no binder arrived, so binder stays null here and
        // readers must check it.
        connectedLatch.countDown()
    }

}

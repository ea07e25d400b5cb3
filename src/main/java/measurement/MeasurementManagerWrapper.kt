/*
 * Bridges a coroutine-based attribution client to callers that expect futures. Every method builds
 * a new scope on the background dispatcher, launches the matching client call in it, and passes
 * the launched work to Qualifiers.toFuture. The only thing the calls share is the client.
 */
package measurement

import android.net.Uri
import android.view.InputEvent
import app.onboarding.util.launchCoroutineDefault
import attribution.DataDeletionRequest
import attribution.MeasurementClient
import attribution.WebSourceRequest
import attribution.WebTriggerRequest
import coroutines.AppDispatchers
import coroutines.createScope
import androidx.viewbinding.ViewBindings
import futures.Qualifiers

// Exposes the suspending measurement calls as futures, each started on a background scope.
class MeasurementManagerWrapper(mMeasurementManager: MeasurementClient) {
    /**
     * The constructor argument is stored unchanged and is the only state. All six methods call
     * through it.
     */
    val measurementManager: MeasurementClient = mMeasurementManager

    /**
     * Each call creates its own scope rather than reusing one, so requests share no scope.
     */
    fun deleteData(deletionRequest: DataDeletionRequest) = Qualifiers.toFuture(createScope(AppDispatchers.background).launchCoroutineDefault {
        measurementManager.deleteRegistrations(deletionRequest)
    })

    fun getStatus() = Qualifiers.toFuture(createScope(AppDispatchers.background).launchCoroutineDefault {
        measurementManager.getApiStatus()
    })

    /**
     * The input event may be null and is passed to registerSource as is.
     */
    fun registerAttributionSource(attributionSource: Uri, event: InputEvent?)
    = Qualifiers.toFuture(createScope(AppDispatchers.background).launchCoroutineDefault {
        measurementManager.registerSource(attributionSource, event)
    })

    fun registerTrigger(trigger: Uri)
    = Qualifiers.toFuture(createScope(AppDispatchers.background).launchCoroutineDefault {
        measurementManager.registerTrigger(trigger)
    })

    fun registerSources(request: WebSourceRequest) = Qualifiers.toFuture(createScope(AppDispatchers.background).launchCoroutineDefault {
        measurementManager.registerWebSource(request)
    })

    fun registerTriggers(request: WebTriggerRequest) = Qualifiers.toFuture(createScope(AppDispatchers.background).launchCoroutineDefault {
        measurementManager.registerWebTrigger(request)
    })
}

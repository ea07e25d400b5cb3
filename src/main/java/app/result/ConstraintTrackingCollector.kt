/*
 * Subscribes a ResultDispatcher for one controller to that controller's shared tracker, then
 * suspends until the producer scope closes. Registration, first-listener startup and delivery of
 * the current state all happen inside one block synchronized on the tracker's lock.
 */
package app.result

import app.flow.FlowCollectors
import app.flow.ProducerScope
import app.tasks.ConstraintTask
import app.trackers.ConstraintTrackerTags
import app.work.Logger

class ConstraintTrackingCollector<T>(
    private val controller: ConstraintController<T>,
    private val state: ProducerScope<T>,
) {
    suspend fun run() {
        val listener = ResultDispatcher(controller, state)
        val tracker = controller.tracker
        // Registers the listener; the first listener reads the initial state and starts tracking.
        synchronized(tracker.lock) {
            // If add reports false, neither the startup step nor the initial result runs.
            if (tracker.listeners.add(listener)) {
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readSystemState()
                    Logger.get().debug(
                        ConstraintTrackerTags.TAG,
                        tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                    )
                    tracker.startTracking()
                }
                // Every newly added listener receives a result here, not only the first. A later
                // listener gets whatever currentState holds at that moment.
                listener.onResult(tracker.currentState)
            }
        }
        // awaitClose keeps run suspended while the state scope is open. It is handed a
        // ConstraintTask built from the controller and this listener.
        FlowCollectors.awaitClose(state, ConstraintTask(14, controller, listener))
    }
}

/*
 * Constraint rule for work that asks for a metered network. It applies only to specs whose
 * required network type is METERED, and it reports a violation based on the tracked NetworkState.
 */
package app.result

import app.constraints.NetworkState
import app.model.WorkSpec
import app.trackers.ConstraintsTracker
import app.work.Logger
import app.work.NetworkType

class NetworkMeteredController(tracker: ConstraintsTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override val reason: Int = 7

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isViolatedBy(value: NetworkState): Boolean {
        // Example: connected and metered gives false, so the constraint is met. Disconnected, or
        // connected on an unmetered network, gives true.
        return !value.isConnected || !value.isMetered
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}

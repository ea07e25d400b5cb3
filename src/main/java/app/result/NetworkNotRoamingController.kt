/*
 * Constraint rule for work that asks for a network that is not roaming. It applies only to specs
 * whose required type is NOT_ROAMING, and it judges each tracked NetworkState.
 */
package app.result

import app.constraints.NetworkState
import app.model.WorkSpec
import app.trackers.ConstraintsTracker
import app.work.Logger
import app.work.NetworkType

class NetworkNotRoamingController(tracker: ConstraintsTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override val reason: Int = 7

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isViolatedBy(value: NetworkState): Boolean {
        // Example: connected and not roaming gives false, so the work may run. Being disconnected,
        // or roaming while connected, counts as a violation.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}

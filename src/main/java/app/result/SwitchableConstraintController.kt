/*
 * One controller class covering five constraints, selected by the type stored at construction:
 * charging, battery not low, network connected, network unmetered and storage not low. The tracker
 * is cast to ConstraintsTracker<Any>, so isViolatedBy has to cast each value back. The tracker
 * must produce NetworkState for the two network types and Boolean for the others, or that cast
 * throws ClassCastException.
 */
package app.result

import android.os.Build
import app.constraints.NetworkState
import app.model.WorkSpec
import app.trackers.BatteryNotLowTracker
import app.trackers.ConstraintsTracker
import app.work.NetworkType

@Suppress("UNCHECKED_CAST")
class SwitchableConstraintController : ConstraintController<Any> {

    val type: Int

    override val reason: Int

    /**
     * This constructor fixes the type to BATTERY_NOT_LOW and the reason to 5.
     */
    constructor(tracker: BatteryNotLowTracker) : super(tracker as ConstraintsTracker<Any>) {
        type = BATTERY_NOT_LOW
        reason = 5
    }

    constructor(tracker: ConstraintsTracker<*>, type: Int) : super(tracker as ConstraintsTracker<Any>) {
        this.type = type
        // Both network types share reason 7 with the metered and not-roaming controllers, and
        // storage gets 9. BATTERY_CHARGING, or BATTERY_NOT_LOW passed through this constructor,
        // gets 6.
        reason = when (type) {
            NETWORK_CONNECTED -> 7
            NETWORK_UNMETERED -> 7
            STORAGE_NOT_LOW -> 9
            else -> 6
        }
    }

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return when (type) {
            BATTERY_CHARGING -> workSpec.constraints.requiresCharging
            BATTERY_NOT_LOW -> workSpec.constraints.requiresBatteryNotLow
            NETWORK_CONNECTED -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            // Kotlin binds && tighter than ||, so UNMETERED always matches. TEMPORARILY_UNMETERED
            // matches only on SDK 30 or later.
            NETWORK_UNMETERED -> workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED || workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED && Build.VERSION.SDK_INT >= 30
            else -> workSpec.constraints.requiresStorageNotLow
        }
    }

    /**
     * For every type other than the two network types, a tracked false counts as a violation and
     * true does not.
     */
    override fun isViolatedBy(value: Any): Boolean {
        return when (type) {
            NETWORK_CONNECTED -> isViolated(value as NetworkState)
            NETWORK_UNMETERED -> isViolated(value as NetworkState)
            else -> !(value as Boolean)
        }
    }

    /**
     * Only the two network types reach here from isViolatedBy. Any type other than
     * NETWORK_CONNECTED uses the unmetered rule, so a connection that is metered counts as
     * violated.
     */
    fun isViolated(value: NetworkState): Boolean {
        return when (type) {
            // A connection that is up but not validated still counts as violated here.
            NETWORK_CONNECTED -> !value.isConnected || !value.isValidated
            else -> !value.isConnected || value.isMetered
        }
    }

    companion object {
        const val BATTERY_CHARGING = 0
        const val BATTERY_NOT_LOW = 1
        const val NETWORK_CONNECTED = 2
        const val NETWORK_UNMETERED = 3
        const val STORAGE_NOT_LOW = 4
    }
}

/*
 * Lists the kinds of device data. Each kind pairs a string id with a display-name resource and a
 * sort position.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.ResourceIds

/**
 * The order values do not follow declaration order. Sorting by order puts STEPS (1) and
 * ACTIVE_TIME (2) after READINESS (0) and before RESTING_RATE (3).
 */
enum class FenmeTixAllDeviceData(val id: String, val nameResId: Int, val order: Int) {
    READINESS("readiness", ResourceIds.string.pd_core_ivy_plus_data_readiness, 0),
    RESTING_RATE("restingHeartRate", ResourceIds.string.pd_core_ivy_plus_data_resting_heart_rate, 3),
    RESPIRATORY_RATE("respiratoryRate", ResourceIds.string.pd_core_ivy_plus_data_respiratory_rate, 4),
    CARDIAC_COHERENCE("cardiacCoherence", ResourceIds.string.pd_core_ivy_plus_data_cardiac_coherence, 5),
    STEPS("steps", ResourceIds.string.pd_core_ivy_plus_data_steps, 1),
    ACTIVE_TIME("activeTime", ResourceIds.string.pd_core_ivy_plus_data_active_minutes, 2),
    SLEEP("sleep", ResourceIds.string.pd_core_ivy_plus_data_sleep, 6)
}

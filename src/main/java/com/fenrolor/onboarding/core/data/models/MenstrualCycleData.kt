/*
 * Stores cycle settings that default to a regular 28-day cycle, a 5-day period, and minimum and
 * maximum lengths of -1.
 */
package com.fenrolor.onboarding.core.data.models

import java.io.Serializable

data class MenstrualCycleData (
    var isCycleRegular: Boolean = true,
    var cycleLength: Int = 28,
    var cycleMinLength: Int = -1,
    var cycleMaxLength: Int = -1,
    var periodLength: Int = 5,
) : Serializable

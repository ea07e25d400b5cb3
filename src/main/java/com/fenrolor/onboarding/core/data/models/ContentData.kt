/*
 * Carries the onboarding answers on health goal, other goals, diet, height and weight as one
 * Java-serializable record whose fields are all mutable.
 */
package com.fenrolor.onboarding.core.data.models

import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import ui.picker.WeightUnit
import java.io.Serializable

/**
 * Height and weight are each stored as a number paired with its own unit value, and no conversion
 * happens here.
 */
data class ContentData(
    var healthGoal: HealthGoal,
    var otherGoals: List<OtherGoals>,
    var dietPreference: Diet,
    var height: Double,
    var heightUnit: WeightUnit,
    var weight: Double,
    var weightUnit: WeightUnit
) : Serializable

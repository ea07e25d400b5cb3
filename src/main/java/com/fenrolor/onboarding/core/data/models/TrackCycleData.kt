/*
 * Holds the onboarding answers for cycle tracking: cycle details, symptoms, contraception, goals,
 * topics, height and weight with their units, diet and related preferences. It is Serializable so
 * the whole set can move as one object. Every field except otherApps is var and can be changed
 * after construction; otherApps changes only through copy(). default() supplies the starting
 * values.
 */
package com.fenrolor.onboarding.core.data.models

import com.fenrolor.onboarding.core.data.enums.Contraception
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.core.data.enums.Symptoms
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.core.data.enums.UnitSystem
import ui.picker.WeightUnit
import java.io.Serializable

/**
 * Height and weight are bare numbers whose meaning depends on heightUnit and weightUnit.
 */
data class TrackCycleData(
    var menstrualCycleData: MenstrualCycleData,
    var symptoms: List<Symptoms>,
    var contraception: Contraception?,
    var healthGoal: HealthGoal,
    var otherGoals: List<OtherGoals>,
    var topicsOfInterest: List<Topics>,
    var height: Double,
    var heightUnit: WeightUnit,
    var weight: Double,
    var weightUnit: WeightUnit,
    var dietPreference: Diet,
    var pregnancyPreventionGuidance: Boolean?,
    var unitSystem: UnitSystem,
    val otherApps: List<OtherApps>
) : Serializable {
    companion object {
        /**
         * Each call builds a fresh instance with its own MenstrualCycleData. Edits to one default
         * therefore never reach another. Lists start empty, and the nullable answers start as
         * null.
         */
        fun default(): TrackCycleData {
            return TrackCycleData(
                menstrualCycleData = MenstrualCycleData(),
                symptoms = listOf(),
                contraception = null,
                healthGoal = HealthGoal.REGULATE_CYCLE_NATURALLY,
                otherGoals = listOf(),
                topicsOfInterest = listOf(),
                height = 160.0,
                heightUnit = WeightUnit.CM,
                weight = 60.0,
                weightUnit = WeightUnit.LBS,
                dietPreference = Diet.VARIED,
                pregnancyPreventionGuidance = null,
                unitSystem = UnitSystem.IMPERIAL,
                otherApps = listOf()
            )
        }
    }
}

/*
 * Holds one set of answers as a data class whose properties are all var except otherApps, so
 * callers can fill it in step by step. Nullable fields stay null until set, while the non-null
 * ones must be supplied at construction. Implementing java.io.Serializable lets the whole object
 * travel through Java serialization.
 */
package com.fenrolor.onboarding.core.data.models

import com.fenrolor.onboarding.core.data.enums.AssistedReproduction
import com.fenrolor.onboarding.core.data.enums.ConceptionChanges
import com.fenrolor.onboarding.core.data.enums.ConceptionLength
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.Issues
import com.fenrolor.onboarding.core.data.enums.MenstrualCramps
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.core.data.enums.StressLevel
import com.fenrolor.onboarding.core.data.enums.Supplements
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.core.data.enums.UnitSystem
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import ui.picker.WeightUnit
import java.io.Serializable

/**
 * Serialization works only if every non-null property value is itself serializable; otherwise
 * NotSerializableException is thrown. The generated equals and hashCode cover every property, so
 * changing one after the object is stored in a hash set or map changes its hash.
 */
data class BecomePregnantData(
    var conceptionLength: ConceptionLength?,
    var assistedReproduction: List<AssistedReproduction>,
    var menstrualCycleData: MenstrualCycleData?,
    var userCalculatesFertileWindow: VariedAnswer?,
    var userMeasuresBasalBodyTemperature: VariedAnswer?,
    var userIsSmoking: Boolean?,
    var healthGoal: HealthGoal,
    var otherGoals: List<OtherGoals>,
    var topicsOfInterest: List<Topics>,
    var height: Double,
    var heightUnit: WeightUnit,
    var weight: Double,
    var weightUnit: WeightUnit,
    var usesSupplements: Supplements?,
    var changesInPreparationForConception: ConceptionChanges?,
    var menstrualCramps: MenstrualCramps?,
    var stressLevel: StressLevel?,
    var issues: Issues?,
    var dietPreference: Diet,
    var unitSystem: UnitSystem,
    val otherApps: List<OtherApps>
) : Serializable

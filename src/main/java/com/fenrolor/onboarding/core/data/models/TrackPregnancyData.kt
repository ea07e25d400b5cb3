/*
 * Holds onboarding pregnancy-tracking answers as one mutable record: due-date method and dates,
 * embryo age, topics, measurements with units, diet, unit system and other apps.
 */
package com.fenrolor.onboarding.core.data.models

import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.DueDateType
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.core.data.enums.UnitSystem
import ui.picker.WeightUnit
import java.io.Serializable
import org.joda.time.LocalDate

/**
 * Being a data class, equals, hashCode and copy cover all fourteen properties; Java serialization
 * fails at runtime unless every property type is serializable.
 */
data class TrackPregnancyData(
    var dueDateCalculationType: DueDateType,
    var datePicked: LocalDate,
    var pregnancyStartDate: LocalDate,
    var pregnancyDueDate: LocalDate,
    var embryoAge: Int?,
    var isFirstPregnancy: Boolean?,
    var topicsOfInterest: List<Topics>,
    var height: Double,
    var heightUnit: WeightUnit,
    var weight: Double,
    var weightUnit: WeightUnit,
    var dietPreference: Diet,
    var unitSystem: UnitSystem,
    val otherApps: List<OtherApps>
) : Serializable

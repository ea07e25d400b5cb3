/*
 * Bundles one set of onboarding answers into an immutable value, where most answers may be absent
 * (null) and list answers default to empty.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

/**
 * As a data class it gets equals, hashCode, copy and componentN from every constructor property.
 * Only flow is non-nullable without a default. The nullable properties other than contraception
 * have no default, so every caller must pass them, even as null. assistedProcedure is a nullable
 * list, unlike the other lists, which cannot be null and start empty. Dates are Joda LocalDate
 * values with no time zone.
 */
data class OnboardingUserConfiguration(
    val flow: OnboardingFlow,

    val yearOfBirth: Int?,
    val tryingToConcieve: TryingToConcieveType?,
    val assistedProcedure: List<AssistedReproductionProcedureType>?,
    val fertileWindow: YesHeardNoType?,
    val basalBodyTemperature: YesHeardNoType?,
    val smoking: Boolean?,
    val cycleLength: Int?,
    val longestCycleLength: Int?,
    val shortestCycleLength: Int?,
    val periodDuration: Int?,
    val primaryGoal: PrimaryGoalType?,
    val secondaryGoals: List<SecondaryGoalType> = listOf(),
    val topicsOfInterest: List<TopicsType> = listOf(),
    val vitaminsAndSupplements: PrenatalVitaminsAndSupplementsType?,
    val preparationForConception: PreparationForConceptionType?,
    val menstrualCrampsDescription: MenstrualCrampsType?,
    val stressLevel: StressLevelType?,
    val issues: IssuesType?,
    val heightValue: Double?,
    val weightValue: Double?,
    val heightUnit: String?,
    val weightUnit: String?,
    val dietPreference: DietPreferenceType?,
    val symptoms: List<SymptomsType> = listOf(),
    val contraception: ContraceptionType? = null,
    val pregnancyPrevention: Boolean?,
    val firstPregnancy: Boolean?,
    val currentPregnancyType: OnboardingPregnancyCalculationType?,
    val dueDate: LocalDate?,
    val startPregnancyDate: LocalDate?,
    val ageOfEmbryo: Int?,
    val source: OnboardingSource = OnboardingSource.PD_ONBOARDING,
    val otherAppsUsage: List<OtherAppsUsage> = listOf()
)

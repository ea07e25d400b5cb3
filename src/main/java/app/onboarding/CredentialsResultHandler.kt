/*
 * Routes the results of activities launched from a CredentialsActivity into its view model. Each
 * handler instance is bound to one launcher number and, on a result, reads the returned intent's
 * extras, writes shared view-model state and publishes one answer object on navigationEvent. Intro
 * results save or assign terms and write or clear the intro cache, which holds the usage-reason
 * ordinal and the year of birth. Intro failures restart the intro with an answer chosen by
 * scenario, or close the activity if the user aborted. Completed questionnaires turn cycle,
 * conception or pregnancy answers into an OnboardingUserConfiguration and pass it to
 * saveConfiguration with the next ScreenType; the pregnancy flow first saves its dates in a
 * coroutine. Those flows need getYearOfBirth to return a year or they throw, and a payload of the
 * wrong type is dropped without any event.
 */
package app.onboarding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import app.onboarding.util.OnboardingUtils
import com.fenrolor.cherry.repository.model.IntroCache
import com.fenrolor.cherry.repository.model.clearIntroCache
import com.fenrolor.cherry.repository.model.saveIntroCache
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.onboarding.core.data.models.BecomePregnantData
import com.fenrolor.onboarding.core.data.models.IntroData
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.core.data.models.TrackPregnancyData
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.enums.AssistedReproduction
import com.fenrolor.onboarding.core.data.enums.ConceptionChanges
import com.fenrolor.onboarding.core.data.enums.ConceptionLength
import com.fenrolor.onboarding.core.data.enums.DueDateType
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.Issues
import com.fenrolor.onboarding.core.data.enums.MenstrualCramps
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.core.data.enums.StressLevel
import com.fenrolor.onboarding.core.data.enums.Supplements
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.repository.OnboardingVariant
import com.fenrolor.pdcore.repository.model.AssistedReproductionProcedureType
import com.fenrolor.pdcore.repository.model.IssuesType
import com.fenrolor.pdcore.repository.model.MenstrualCrampsType
import com.fenrolor.pdcore.repository.model.OnboardingFlow
import com.fenrolor.pdcore.repository.model.OnboardingPregnancyCalculationType
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.PrenatalVitaminsAndSupplementsType
import com.fenrolor.pdcore.repository.model.PreparationForConceptionType
import com.fenrolor.pdcore.repository.model.StressLevelType
import com.fenrolor.pdcore.repository.model.TryingToConcieveType
import kotlinx.coroutines.launch
import timber.log.Timber

// `launcher` selects which of the activity's result launchers this callback serves.
class CredentialsResultHandler(private val activity: CredentialsActivity, private val launcher: Int) :
    ActivityResultCallback<ActivityResult> {
    /**
     * Dispatch is on `launcher` first, then on the result code, so a code arriving on the wrong
     * launcher is ignored. Any result code not matched below also falls through with no navigation
     * event and no cache change.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Launcher 0 carries intro results and launcher 1 questionnaire results, launcher 2 posts
        // a fixed event, and every other value takes the final branch. Inside 0 and 1, a result
        // code that matches no case leaves the view model untouched.
        when (launcher) {
            0 -> {
                // result.data may be null. Every read below goes through ?., so a null intent ends
                // in the empty else branch or in the unknown-scenario log rather than in a crash.
                val intent = result.data
                when (result.resultCode) {
                    // intro completed
                    IntroActivity.RESULT_CODE_OK -> {
                        // getSerializableExtra returns the payload as Serializable?, so the when
                        // below picks a branch by runtime type. A missing extra, or a value of any
                        // other type, falls to the empty else and no navigation event is sent.
                        val data = intent?.getSerializableExtra("result_data_intro")
                        when (data) {
                            is IntroData.TermsResult -> {
                                // A registered user's terms are persisted through saveTerms,
                                // whereas the TermsUnregistered and LoginIntercept branches below
                                // only assign viewModel.terms.
                                activity.viewModel.saveTerms(data.terms)
                                // ValueAnswer is built here with a null value and true; the final
                                // launcher branch builds the same type with a period duration in
                                // place of null.
                                activity.viewModel.navigationEvent.value = ValueAnswer(null, true)
                            }

                            is IntroData.TermsUnregisteredResult -> {
                                activity.viewModel.terms = data.terms
                                // The second flag is true only when the remote onboarding variant
                                // is MINIMUM; REDUCED and FULL both give false.
                                activity.viewModel.navigationEvent.value = FlaggedAnswer(
                                    false,
                                    activity.viewModel.remoteConfigRepository.onboardingVariantValue == OnboardingVariant.MINIMUM
                                )
                            }

                            is IntroData.LoginInterceptResult -> {
                                activity.viewModel.terms = data.terms
                                // Unlike the unregistered-terms case, both flags are false here
                                // whatever the variant.
                                activity.viewModel.navigationEvent.value = FlaggedAnswer(false, false)
                            }

                            is IntroData.AppReasonResult -> {
                                activity.viewModel.apply {
                                    // Only the ordinal of appUsageReason is stored, so the cached
                                    // number depends on the declaration order of AppUsageReason.
                                    // Reordering or inserting constants changes what a previously
                                    // saved cache means. Terms are not touched in this branch.
                                    preferences.saveIntroCache(
                                        IntroCache(
                                            data.appUsageReason.ordinal,
                                            data.yearOfBirth
                                        )
                                    )
                                    navigationEvent.value = YesAnswer.INSTANCE
                                }
                            }

                            is IntroData.CompleteResult -> {
                                activity.viewModel.apply {
                                    // The cache is written before the registered check, so both
                                    // outcomes below keep the usage reason and the year of birth.
                                    preferences.saveIntroCache(
                                        IntroCache(
                                            data.appUsageReason.ordinal,
                                            data.yearOfBirth
                                        )
                                    )
                                    // A registered user gets saved terms and YesAnswer, as in
                                    // AppReasonResult. An unregistered user's terms are only held
                                    // on the view model, and FlaggedAnswer(true, false) is sent,
                                    // the only place in this handler where its first flag is true.
                                    if (data.registered) {
                                        saveTerms(data.terms)
                                        navigationEvent.value = YesAnswer.INSTANCE
                                    } else {
                                        this.terms = data.terms
                                        navigationEvent.value =
                                            FlaggedAnswer(true, false)
                                    }
                                }
                            }

                            else -> {}
                        }
                    }

                    // intro aborted
                    IntroActivity.RESULT_CODE_FAILURE -> {
                        // The safe cast turns a null intent, a missing extra or a value that is
                        // not a Scenario into null. That case takes the logging branch and leaves
                        // the cache and navigation unchanged.
                        val act = intent?.getSerializableExtra("intro_scenario") as? Scenario
                        if (act != null) {
                            // The intent cannot be null here because act came from it, but ?. with
                            // ?: false keeps the result a plain Boolean. A missing extra also
                            // counts as not aborted.
                            val aborted = intent?.getBooleanExtra("user_aborted", false) ?: false
                            activity.viewModel.apply {
                                // The intro cache is cleared on every failure with a known
                                // scenario, whether or not the user aborted.
                                preferences.clearIntroCache()
                                if (aborted.not()) {
                                    // Used as an expression, this when must cover every Scenario,
                                    // so adding a constant will not compile until it is given an
                                    // answer here.
                                    navigationEvent.value = when (act) {
                                        // Each scenario starts the intro again as the answer
                                        // that first started it (see CredentialsNavigator).
                                        Scenario.TERMS_AND_APP_REASON_AS_REGISTERED -> {
                                            NotSureAnswer.INSTANCE
                                        }

                                        // Both terms-only scenarios restart through the same
                                        // UsageChoice answer.
                                        Scenario.TERMS_ONLY,
                                        Scenario.TERMS_ONLY_FORCED -> {
                                            UsageChoice.INSTANCE
                                        }

                                        // The login link is offered only in this scenario.
                                        Scenario.TERMS_AND_APP_REASON,
                                        Scenario.LOGIN_INTERCEPT -> {
                                            UnknownAnswer.INSTANCE
                                        }

                                        Scenario.APP_REASON_ONLY -> {
                                            SkipAnswer.INSTANCE
                                        }

                                        Scenario.TERMS_ONLY_UNREGISTERED -> {
                                            OtherAnswer.INSTANCE
                                        }
                                    }
                                }
                            }

                            // When the user aborted, no navigation event is set; the activity is
                            // finished instead, after the cache has already been cleared.
                            if (aborted) activity.finish()

                        } else {
                            // This path only logs. Nothing is cleared, so an intro cache written
                            // earlier survives it.
                            Timber.e("Intro aborted from unknown scenario!")
                        }
                    }
                }
            }

            1 -> {
                val intent = result.data
                // This has the same shape as launcher 0: RESULT_CODE_OK and RESULT_CODE_FAILURE
                // are handled, and any other code does nothing.
                when (result.resultCode) {
                    // onboarding questionnaire completed
                    OnboardingActivity.RESULT_CODE_OK -> {
                        // Both extras are read before any check. type decides the flow, and data
                        // must then be that flow's data class.
                        val type = intent?.getSerializableExtra("result_type_onboarding")
                        val data = intent?.getSerializableExtra("result_data_onboarding")

                        // A type extra that is missing or is not a GraphType matches nothing, and
                        // the result is dropped.
                        when (type) {
                            is GraphType -> {
                                // Each flow builds one OnboardingUserConfiguration and hands it to
                                // saveConfiguration with the screen to open next. The empty else
                                // covers any other GraphType.
                                when (type) {
                                    GraphType.TRACK_CYCLE -> {
                                        activity.viewModel.apply {
                                            // If data is not TrackCycleData, the cast gives null
                                            // and the branch ends without saving, recording an end
                                            // time or navigating.
                                            val config = data as? TrackCycleData
                                            if (config != null) {
                                                val onboardingVariant = remoteConfigRepository.onboardingVariantValue
                                                // getYearOfBirth must return a year here. When it
                                                // returns null, the IllegalStateException propagates
                                                // out of onActivityResult before anything is saved.
                                                val trackMyCycleConfiguration = OnboardingUtils.toOnboardingUserConfiguration(
                                                    config = config,
                                                    yearOfBirth = getYearOfBirth()
                                                        ?: throw IllegalStateException("Must have year of birth!"),
                                                    primaryGoal = when (onboardingVariant) {
                                                        // Only the MINIMUM variant supplies a primary goal
                                                        // and a 28-day default cycle length; REDUCED and
                                                        // FULL pass null for both.
                                                        OnboardingVariant.REDUCED -> null
                                                        OnboardingVariant.FULL -> null
                                                        OnboardingVariant.MINIMUM -> HealthGoal.REGULATE_CYCLE_NATURALLY
                                                    },
                                                    defaultCycleLengthDays = when (onboardingVariant) {
                                                        OnboardingVariant.REDUCED -> null
                                                        OnboardingVariant.FULL -> null
                                                        OnboardingVariant.MINIMUM -> 28
                                                    }

                                                )

                                                // The onboarding end time is recorded in wall-clock
                                                // milliseconds before the configuration is handed to
                                                // saveConfiguration.
                                                cacheRepository.updateOnboardingEnd(System.currentTimeMillis())
                                                saveConfiguration(
                                                    configuration = trackMyCycleConfiguration,
                                                    navigateTo = when (onboardingVariant) {
                                                        // MINIMUM and REDUCED go to the WHY_PREMIUM screen;
                                                        // only FULL opens the flow's own TRACK_MY_CYCLE
                                                        // screen.
                                                        OnboardingVariant.MINIMUM,
                                                        OnboardingVariant.REDUCED -> ScreenType.WHY_PREMIUM
                                                        OnboardingVariant.FULL -> ScreenType.TRACK_MY_CYCLE
                                                    }
                                                )
                                            }
                                        }
                                    }

                                    GraphType.BECOME_PREGNANT -> {
                                        activity.viewModel.apply {
                                            // A payload that is not BecomePregnantData is skipped
                                            // silently, as in the cycle flow.
                                            val config = data as? BecomePregnantData
                                            if (config != null) {
                                                val onboardingVariant = remoteConfigRepository.onboardingVariantValue
                                                // The year is fetched before any conversion, so a
                                                // missing year throws before anything is built or
                                                // saved.
                                                val birthYear = getYearOfBirth()
                                                    ?: throw IllegalStateException("Must have year of birth!")
                                                // For MINIMUM, these defaults take the place of the
                                                // user's healthGoal and otherGoals in the
                                                // configuration below. For REDUCED and FULL they
                                                // stay null, and the user's answers are converted
                                                // instead.
                                                val defaultGoal = when (onboardingVariant) {
                                                    OnboardingVariant.REDUCED -> null
                                                    OnboardingVariant.FULL -> null
                                                    OnboardingVariant.MINIMUM -> HealthGoal.REGULATE_CYCLE_NATURALLY
                                                }
                                                val defaultOtherGoals = when (onboardingVariant) {
                                                    OnboardingVariant.REDUCED -> null
                                                    OnboardingVariant.FULL -> null
                                                    OnboardingVariant.MINIMUM -> listOf(OtherGoals.SLEEP_BETTER)
                                                }
                                                // toMeasurementPair yields a pair; the configuration
                                                // below uses the first element as the unit and the
                                                // second as the value, for both height and weight.
                                                val heightPair = OnboardingUtils.toMeasurementPair(
                                                    config.heightUnit,
                                                    config.height
                                                )
                                                val weightPair = OnboardingUtils.toMeasurementPair(
                                                    config.weightUnit,
                                                    config.weight
                                                )
                                                // without cycle data the cycle counts as regular
                                                val cycleRegular = config.menstrualCycleData?.isCycleRegular ?: true

                                                // The cycle fields depend on regularity: a regular
                                                // cycle sends only cycleLength, and an irregular one
                                                // sends only the longest and shortest lengths.
                                                // Regular with length 29 gives cycleLength 29 and
                                                // both extremes null. Irregular with min 24 and max
                                                // 35 gives cycleLength null, shortest 24 and longest
                                                // 35. With no cycle data, every cycle field,
                                                // periodDuration included, is null. The
                                                // pregnancy-only fields are passed as null for this
                                                // flow.
                                                val becomePregnantConfiguration = OnboardingUserConfiguration(
                                                    flow = OnboardingFlow.TO_BECOME_PREGNANT,
                                                    tryingToConcieve = when (config.conceptionLength) {
                                                        // Each ConceptionLength maps to its own
                                                        // TryingToConcieveType, and an unanswered question
                                                        // stays null.
                                                        ConceptionLength.JUST_STARTING -> TryingToConcieveType.STARTING
                                                        ConceptionLength.MONTHS_1_TO_3 -> TryingToConcieveType.ONE_THREE_MONTHS
                                                        ConceptionLength.MONTHS_3_TO_6 -> TryingToConcieveType.THREE_SIX_MONTHS
                                                        ConceptionLength.MONTHS_6_TO_12 -> TryingToConcieveType.SIX_TWELVE_MONTHS
                                                        ConceptionLength.OVER_A_YEAR -> TryingToConcieveType.OVER_A_YEAR
                                                        null -> null
                                                    },
                                                    assistedProcedure = config.assistedReproduction.map {
                                                        // INTRAUTERINE_INSEMINATION and IVF both map to
                                                        // ASSISTED_REPRODUCTIVE_TECHNOLOGY, and map keeps
                                                        // duplicates. So [INTRAUTERINE_INSEMINATION, IVF]
                                                        // becomes [ASSISTED_REPRODUCTIVE_TECHNOLOGY,
                                                        // ASSISTED_REPRODUCTIVE_TECHNOLOGY], and an empty
                                                        // selection becomes an empty list.
                                                        when (it) {
                                                            AssistedReproduction.TIMED_INTERCOURSE -> AssistedReproductionProcedureType.TIMED_INTERCOURSE
                                                            AssistedReproduction.INTRAUTERINE_INSEMINATION -> AssistedReproductionProcedureType.ASSISTED_REPRODUCTIVE_TECHNOLOGY
                                                            AssistedReproduction.IVF -> AssistedReproductionProcedureType.ASSISTED_REPRODUCTIVE_TECHNOLOGY
                                                            AssistedReproduction.OTHER -> AssistedReproductionProcedureType.OTHER
                                                            AssistedReproduction.NONE -> AssistedReproductionProcedureType.NONE
                                                        }
                                                    },
                                                    cycleLength = if (cycleRegular) config.menstrualCycleData?.cycleLength else null,
                                                    longestCycleLength = if (!cycleRegular) config.menstrualCycleData?.cycleMaxLength else null,
                                                    shortestCycleLength = if (!cycleRegular) config.menstrualCycleData?.cycleMinLength else null,
                                                    periodDuration = config.menstrualCycleData?.periodLength,
                                                    smoking = config.userIsSmoking,
                                                    primaryGoal = defaultGoal?.let { OnboardingUtils.toPrimaryGoalType(it) }
                                                        ?: OnboardingUtils.toPrimaryGoalType(config.healthGoal),
                                                    secondaryGoals = defaultOtherGoals?.map { OnboardingUtils.toOtherGoalType(it) }
                                                        ?: config.otherGoals.map { OnboardingUtils.toOtherGoalType(it) },
                                                    vitaminsAndSupplements = when (config.usesSupplements) {
                                                        // The three supplement answers map one to one, and
                                                        // an unanswered question is passed on as null.
                                                        Supplements.SPECIAL_VITAMIN_COMPLEX -> PrenatalVitaminsAndSupplementsType.VIT_COMPLEX
                                                        Supplements.FOLIC_ACID -> PrenatalVitaminsAndSupplementsType.FOLIC_ACID
                                                        Supplements.NONE -> PrenatalVitaminsAndSupplementsType.DONT_TAKE_SUPPLEMENTS
                                                        null -> null
                                                    },
                                                    topicsOfInterest = config.topicsOfInterest.map { OnboardingUtils.toTopicType(it) },
                                                    fertileWindow = config.userCalculatesFertileWindow?.let {
                                                        // let keeps an unanswered fertile-window question
                                                        // null instead of converting it; basal body
                                                        // temperature below works the same way.
                                                        OnboardingUtils.toYesHeardNoType(it)
                                                    },
                                                    menstrualCrampsDescription = when (config.menstrualCramps) {
                                                        MenstrualCramps.SEVERE -> MenstrualCrampsType.SEVERE_CRAMPS
                                                        MenstrualCramps.MODERATE -> MenstrualCrampsType.MODERATE_CRAMPS
                                                        MenstrualCramps.NONE -> MenstrualCrampsType.NO_CRAMPS
                                                        null -> null
                                                    },
                                                    stressLevel = when (config.stressLevel) {
                                                        // Each of the five stress answers maps to one
                                                        // StressLevelType, and null stays null, like the
                                                        // other optional answers here.
                                                        StressLevel.OFTEN_STRESSED_AND_OVERWHELMED -> StressLevelType.STRESS_OFTEN
                                                        StressLevel.STRESSED_AT_WORK_RELAXED_AT_HOME -> StressLevelType.STRESS_AT_WORK
                                                        StressLevel.STRESSED_MORE_AT_HOME_THAN_AT_WORK -> StressLevelType.STRESS_AT_HOME
                                                        StressLevel.NORMAL -> StressLevelType.NORMAL_STRESS_LEVEL
                                                        StressLevel.DO_NOT_FEEL_STRESSED -> StressLevelType.NO_STRESS
                                                        null -> null
                                                    },
                                                    issues = when (config.issues) {
                                                        // issues is a single value here, not a list, so at
                                                        // most one sleep issue reaches the configuration.
                                                        Issues.FALLING_ASLEEP -> IssuesType.FALLING_ASLEEP
                                                        Issues.DISTURBED_SLEEP -> IssuesType.DISTURBED_SLEEP
                                                        Issues.WAKING_UP_TIRED -> IssuesType.WAKING_UP_TIRED
                                                        Issues.NONE -> IssuesType.NONE_OF_THE_ABOVE
                                                        null -> null
                                                    },
                                                    dietPreference = OnboardingUtils.toDietPreferenceType(config.dietPreference),
                                                    basalBodyTemperature = config.userMeasuresBasalBodyTemperature?.let {
                                                        OnboardingUtils.toYesHeardNoType(it)
                                                    },
                                                    preparationForConception = when (config.changesInPreparationForConception) {
                                                        ConceptionChanges.LIFESTYLE_CHANGES -> PreparationForConceptionType.LIFESTYLE_CHANGES
                                                        ConceptionChanges.MEDICAL_CHECK_UP -> PreparationForConceptionType.MEDICAL_CHECK_UP
                                                        ConceptionChanges.ALTERNATIVE_MEDICINE -> PreparationForConceptionType.ALTERNATIVE_MEDICINE
                                                        ConceptionChanges.NONE -> PreparationForConceptionType.HAVE_NOT_MADE_CHANGES
                                                        null -> null
                                                    },
                                                    otherAppsUsage = config.otherApps.map { OnboardingUtils.toOtherAppType(it) },
                                                    yearOfBirth = birthYear,
                                                    heightValue = heightPair.second,
                                                    weightValue = weightPair.second,
                                                    heightUnit = heightPair.first,
                                                    weightUnit = weightPair.first,
                                                    pregnancyPrevention = null,
                                                    firstPregnancy = null,
                                                    currentPregnancyType = null,
                                                    dueDate = null,
                                                    startPregnancyDate = null,
                                                    ageOfEmbryo = null
                                                )

                                                // The end time is recorded only after the
                                                // configuration has been fully built, so a
                                                // conversion that throws leaves no end time behind.
                                                cacheRepository.updateOnboardingEnd(System.currentTimeMillis())
                                                saveConfiguration(
                                                    configuration = becomePregnantConfiguration,
                                                    navigateTo = when (remoteConfigRepository.onboardingVariantValue) {
                                                        // The variant is read again here: MINIMUM and
                                                        // REDUCED go to WHY_PREMIUM, and FULL opens
                                                        // BECOME_PREGNANT.
                                                        OnboardingVariant.MINIMUM,
                                                        OnboardingVariant.REDUCED -> ScreenType.WHY_PREMIUM

                                                        OnboardingVariant.FULL -> ScreenType.BECOME_PREGNANT
                                                    }
                                                )
                                            }
                                        }
                                    }

                                    GraphType.TRACK_PREGNANCY -> {
                                        activity.viewModel.apply {
                                            // This flow applies no variant-specific defaults and
                                            // always continues to WHY_PREMIUM once the pregnancy
                                            // save completes.
                                            val config = data as? TrackPregnancyData
                                            if (config != null) {
                                                val birthYear = getYearOfBirth()
                                                    ?: throw IllegalStateException("Must have year of birth!")
                                                val heightPair = OnboardingUtils.toMeasurementPair(
                                                    config.heightUnit,
                                                    config.height
                                                )
                                                val weightPair = OnboardingUtils.toMeasurementPair(
                                                    config.weightUnit,
                                                    config.weight
                                                )
                                                val trackPregnancyConfiguration = OnboardingUserConfiguration(
                                                    flow = OnboardingFlow.TO_TRACK_CURRENT_PREGNANCY,
                                                    topicsOfInterest = config.topicsOfInterest.map { OnboardingUtils.toTopicType(it) },
                                                    dietPreference = OnboardingUtils.toDietPreferenceType(config.dietPreference),
                                                    ageOfEmbryo = config.embryoAge,
                                                    currentPregnancyType = when (config.dueDateCalculationType) {
                                                        DueDateType.BY_LAST_PERIOD -> OnboardingPregnancyCalculationType.LAST_PERIOD
                                                        DueDateType.I_KNOW_DUE_DATE -> OnboardingPregnancyCalculationType.DUE_DATE
                                                        DueDateType.BY_DATE_OF_PUNCTION -> OnboardingPregnancyCalculationType.OVARY_PUNCTION
                                                        DueDateType.BY_DATE_OF_EMBRYO_TRANSFER -> OnboardingPregnancyCalculationType.EMBRYOTRANSFER
                                                    },
                                                    dueDate = config.pregnancyDueDate,
                                                    firstPregnancy = config.isFirstPregnancy,
                                                    startPregnancyDate = config.pregnancyStartDate,
                                                    otherAppsUsage = config.otherApps.map { OnboardingUtils.toOtherAppType(it) },
                                                    yearOfBirth = birthYear,
                                                    heightValue = heightPair.second,
                                                    weightValue = weightPair.second,
                                                    heightUnit = heightPair.first,
                                                    weightUnit = weightPair.first,
                                                    tryingToConcieve = null,
                                                    assistedProcedure = null,
                                                    fertileWindow = null,
                                                    basalBodyTemperature = null,
                                                    smoking = null,
                                                    cycleLength = null,
                                                    longestCycleLength = null,
                                                    shortestCycleLength = null,
                                                    periodDuration = null,
                                                    primaryGoal = null,
                                                    vitaminsAndSupplements = null,
                                                    preparationForConception = null,
                                                    menstrualCrampsDescription = null,
                                                    stressLevel = null,
                                                    issues = null,
                                                    pregnancyPrevention = null
                                                )

                                                // Both dates are read back from the built
                                                // configuration. require throws
                                                // IllegalArgumentException if either is null, before
                                                // any coroutine starts, and it also smart-casts both
                                                // to non-null for SavePregnancyAction.
                                                val startDate = trackPregnancyConfiguration.startPregnancyDate
                                                val dueDate = trackPregnancyConfiguration.dueDate
                                                require(startDate != null) { "Must have start date!" }
                                                require(dueDate != null) { "Must have due date!" }

                                                // SavePregnancyAction runs in viewModelScope, and
                                                // saveConfiguration is chained through
                                                // invokeOnCompletion. It therefore runs once the job
                                                // completes, whether the save finished, threw or was
                                                // cancelled, on the thread that completes the job.
                                                viewModelScope.launch {
                                                    // this@apply is the view model; inside launch, a
                                                    // plain this would refer to the CoroutineScope.
                                                    SavePregnancyAction(this@apply, startDate, dueDate).save()
                                                }.invokeOnCompletion {
                                                    saveConfiguration(
                                                        configuration = trackPregnancyConfiguration,
                                                        navigateTo = ScreenType.WHY_PREMIUM
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }

                    // onboarding questionnaire aborted
                    OnboardingActivity.RESULT_CODE_FAILURE -> {
                        // An aborted questionnaire clears the intro cache and sends UnknownAnswer,
                        // the same answer the intro failure branch uses for the
                        // TERMS_AND_APP_REASON and LOGIN_INTERCEPT scenarios.
                        activity.viewModel.apply {
                            preferences.clearIntroCache()
                            navigationEvent.value = UnknownAnswer.INSTANCE
                        }
                    }
                }
            }

            2 -> {
                // The subscription screen is followed by the notification prompt. Unlike the other
                // branches, this uses postValue, so the event is delivered
                // asynchronously on the main thread instead of being set immediately.
                activity.viewModel.navigationEvent.postValue(NoAnswer.INSTANCE)
            }

            else -> {
                // Any launcher number other than 0, 1 or 2 lands here; the result code and the
                // result data are not read.
                with(activity.viewModel) {
                    // periodDuration is passed on only for the BECOME_PREGNANT and TRACK_PREGNANCY
                    // reasons; any other result of getAppUsageReason gives null.
                    val value = when (getAppUsageReason()) {
                        AppUsageReason.BECOME_PREGNANT,
                        AppUsageReason.TRACK_PREGNANCY -> {
                            periodDuration
                        }

                        else -> null
                    }

                    // The value is computed before the cache is cleared. The event is then set
                    // through value, unlike the postValue used for launcher 2.
                    preferences.clearIntroCache()
                    navigationEvent.value = ValueAnswer(value, true)
                }
            }
        }
    }
}

/*
 * Holds the shared state of one onboarding activity: toolbar state as LiveData, and the answers
 * gathered across the steps of whichever flow is running. Assigning graphType picks the flow's
 * total step count, and each later assignment to currentStep turns the step into a progress value
 * on a 0–1000 scale. Set graphType before currentStep, because progress is computed only when
 * currentStep is assigned. Each flow ends with its completion method, which packs the current
 * answers into a data object and emits it through that flow's SingleLiveEvent. Height, weight,
 * diet, goals and topics are shared by several flows.
 */
package com.fenrolor.onboarding.features.onboarding.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenrolor.onboarding.core.base.BaseViewModel
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.AssistedReproduction
import com.fenrolor.onboarding.core.data.enums.ConceptionChanges
import com.fenrolor.onboarding.core.data.enums.ConceptionLength
import com.fenrolor.onboarding.core.data.enums.Contraception
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.DueDateType
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.enums.Issues
import com.fenrolor.onboarding.core.data.enums.MenstrualCramps
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.core.data.enums.OtherGoals
import com.fenrolor.onboarding.core.data.enums.StressLevel
import com.fenrolor.onboarding.core.data.enums.Supplements
import com.fenrolor.onboarding.core.data.enums.Symptoms
import com.fenrolor.onboarding.core.data.enums.Topics
import com.fenrolor.onboarding.core.data.enums.UnitSystem
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import com.fenrolor.onboarding.core.data.models.BecomePregnantData
import com.fenrolor.onboarding.core.data.models.ContentData
import com.fenrolor.onboarding.core.data.models.MenstrualCycleData
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.core.data.models.TrackPregnancyData
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.live_data.SingleLiveEvent
import org.joda.time.LocalDate
import ui.picker.WeightUnit

class OnboardingActivityViewModel : BaseViewModel() {

    //navigation
    private val _toolbarTitle = MutableLiveData("")
    val toolbarTitle: LiveData<String> = _toolbarTitle

    /**
     * Starts as an empty lambda rather than null, so an observer can call it before any screen
     * registers its own back action.
     */
    private val _backAction = MutableLiveData<() -> Unit>({})
    val backAction: LiveData<() -> Unit> = _backAction

    private val _closeAction = MutableLiveData<() -> Unit>({})
    val closeAction: LiveData<() -> Unit> = _closeAction

    /**
     * Public and mutable, so callers may write it directly or through setCloseIconVisibility.
     */
    var closeActionVisibility: MutableLiveData<Boolean> = MutableLiveData(false)

    companion object {
        // Total step counts per flow, used by the currentStep setter as the divisor for progress;
        // all are positive, so that division never divides by zero.
        private const val TRACK_CYCLE_STEPS_COUNT = 15
        private const val BECOME_PREGNANT_STEPS_COUNT = 23
        private const val TRACK_PREGNANCY_STEPS_COUNT = 10
        private const val CONTENT_STEPS_COUNT = 5
    }

    private val _toolbarProgress = MutableLiveData(0)
    val toolbarProgress: LiveData<Int> = _toolbarProgress

    private val _toolbarActive = MutableLiveData(true)
    val toolbarActive: LiveData<Boolean> = _toolbarActive

    /**
     * The property initializer for graphType does not run its setter, so this value of 22 stays in
     * force until graphType is explicitly assigned.
     */
    private var stepsCount = 22
    var currentStep: Int= 0
        set(value) {
            // Integer progress out of 1000, e.g. in TRACK_CYCLE (15 steps) step 4 gives 4000 / 15
            // = 266 and step 15 gives 1000. Changing graphType later does not recompute this value
            // until currentStep is assigned again.
            _toolbarProgress.value = value * 1000 / stepsCount
            field = value
        }

    var graphType: GraphType = GraphType.TRACK_CYCLE
        set(value) {
            // The when covers every GraphType, so each flow gets its own divisor.
            stepsCount = when(value) {
                GraphType.TRACK_CYCLE -> TRACK_CYCLE_STEPS_COUNT
                GraphType.BECOME_PREGNANT -> BECOME_PREGNANT_STEPS_COUNT
                GraphType.TRACK_PREGNANCY -> TRACK_PREGNANCY_STEPS_COUNT
                GraphType.CONTENT -> CONTENT_STEPS_COUNT
            }

            field = value
        }

    var otherAppsUsage: Boolean = true

    var onboardingVariant= OnboardingVariant.FULL


    fun setBackAction(action: () -> Unit) {
        _backAction.value = action
    }

    fun setCloseAction(action: () -> Unit) {
        _closeAction.value = action
    }

    fun setCloseIconVisibility(visible: Boolean) {
        // Uses postValue, so the call can come from any thread, but observers see the new value
        // only after the main thread applies it.
        closeActionVisibility.postValue(visible)
    }

    fun setToolbarActive(active: Boolean) {
        _toolbarActive.value = active
    }

    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }


    var unitSystem= UnitSystem.METRIC
        set(value) {
            when (value) {
                UnitSystem.METRIC -> {
                    heightUnit=WeightUnit.CM
                    weightUnit=WeightUnit.KG
                }
                UnitSystem.IMPERIAL -> {
                    heightUnit=WeightUnit.IN
                    weightUnit=WeightUnit.LBS
                }
                else->{

                }
            }
            field=value
        }

    //data
    //track cycle
    var menstrualCycleData: MenstrualCycleData?  = MenstrualCycleData()
    var symptoms: List<Symptoms> = emptyList()
    var contraception: Contraception? = null
    var healthGoal: HealthGoal = HealthGoal.HEALTHIEST_LIFE_POSSIBLE
    var otherGoals: List<OtherGoals> = emptyList()
    var topicsOfInterest: List<Topics> = emptyList()
    /**
     * Defaults of 160 CM and 60 KG match the METRIC units set below.
     */
    var height: Double = 160.0
    var heightUnit: WeightUnit = WeightUnit.CM
    var weight: Double = 60.0
    var weightUnit: WeightUnit = WeightUnit.KG
    var dietPreference: Diet = Diet.VARIED
    /**
     * Null means the question was not answered; it is passed through as is.
     */
    var pregnancyPreventionGuidance: Boolean? = null
    var otherapps: List<OtherApps> = emptyList()

    /**
     * Emits once per completion call, so a screen that subscribes again after an emission does not
     * receive a result it already handled.
     */
    val finishTrackCycleOnboarding: SingleLiveEvent<TrackCycleData> = SingleLiveEvent<TrackCycleData>()

    fun trackCycleOnboardingCompleted()
    {
        // menstrualCycleData is asserted non-null, so this throws a NullPointerException if it was
        // set to null before completion.
        finishTrackCycleOnboarding.value= TrackCycleData(
            menstrualCycleData!!,
            symptoms,
            contraception,
            healthGoal,
            otherGoals,
            topicsOfInterest,
            height,
            heightUnit,
            weight,
            weightUnit,
            dietPreference,
            pregnancyPreventionGuidance,
            unitSystem,
            otherapps,
        )
    }

    //become pregnant
    var conceptionLength: ConceptionLength? = null
    /**
     * Multiple-choice answers are kept as lists, and an empty list means nothing was selected.
     * Single-choice answers are nullable instead.
     */
    var assistedReproduction: List<AssistedReproduction> = emptyList()
    var userCalculatesFertileWindow: VariedAnswer? = null
    var userMeasuresBasalBodyTemperature: VariedAnswer? = null
    var userIsSmoking: Boolean? = null
    var usesSupplements: Supplements? = null
    var changesInPreparationForConception: ConceptionChanges? = null
    var menstrualCramps: MenstrualCramps? = null
    var stressLevel: StressLevel? = null
    var issues: Issues? = null

    val finishBecomePregnantOnboarding: SingleLiveEvent<BecomePregnantData> = SingleLiveEvent<BecomePregnantData>()
    fun becomePregnantOnboardingCompleted() {
        // Unlike the track-cycle result, menstrualCycleData is passed here without a non-null
        // assertion, so this flow accepts a null cycle.
        finishBecomePregnantOnboarding.value= BecomePregnantData(
            conceptionLength,
            assistedReproduction,
            menstrualCycleData,
            userCalculatesFertileWindow,
            userMeasuresBasalBodyTemperature,
            userIsSmoking,
            healthGoal,
            otherGoals,
            topicsOfInterest,
            height,
            heightUnit,
            weight,
            weightUnit,
            usesSupplements,
            changesInPreparationForConception,
            menstrualCramps,
            stressLevel,
            issues,
            dietPreference,
            unitSystem,
            otherapps,
        )
    }

    //track pregnancy
    var isFirstPregnancy: Boolean?=null
    var datePicked: LocalDate? = null
    /**
     * The due-date type, picked date, start date and due date must all be set before
     * trackPregnancyOnboardingCompleted, which asserts each is non-null. embryoAge and
     * isFirstPregnancy may stay null.
     */
    var dueDateCalculationType: DueDateType? = null
    var pregnancyStartDate: LocalDate? = null
    var pregnancyDueDate: LocalDate? = null
    var embryoAge: Int? = null

    var isUserUnderage: Boolean = false

    val finishTrackPregnancyOnboarding: SingleLiveEvent<TrackPregnancyData> = SingleLiveEvent<TrackPregnancyData>()

    fun trackPregnancyOnboardingCompleted() {
        // Throws a NullPointerException at the first of the four asserted fields that is still
        // null. In that case nothing is emitted.
        finishTrackPregnancyOnboarding.value= TrackPregnancyData(
            dueDateCalculationType!!,
            datePicked!!,
            pregnancyStartDate!!,
            pregnancyDueDate!!,
            embryoAge,
            isFirstPregnancy,
            topicsOfInterest,
            height,
            heightUnit,
            weight,
            weightUnit,
            dietPreference,
            unitSystem,
            otherapps,
        )
    }


    //content
    val finishContentOnboarding: SingleLiveEvent<Pair<ContentData, Boolean>?> = SingleLiveEvent<Pair<ContentData, Boolean>?>()

    fun contentOnboardingAborted()
    {
        // A null emission tells the observer that the content flow was aborted instead of
        // finished.
        finishContentOnboarding.value=null
    }

    fun contentOnboardingCompleted(openSubscription:Boolean=false)
    {
        // The Boolean in the pair carries openSubscription, which defaults to false. Only goals,
        // diet and body measurements go into ContentData.
        finishContentOnboarding.value= Pair(ContentData(
            healthGoal,
            otherGoals,
            dietPreference,
            height,
            heightUnit,
            weight,
            weightUnit), openSubscription)
    }


}

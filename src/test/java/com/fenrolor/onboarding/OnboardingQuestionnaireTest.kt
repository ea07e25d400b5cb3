/*
 * Holds three independent checks. The first turns the view model's track-cycle answers into
 * TrackCycleData through finishTrackCycleOnboarding. The second reads the extras getStartIntent
 * writes and checks that it refuses a variant name it does not know. The third checks that
 * OptionPicker accepts only one answer.
 */
package com.fenrolor.onboarding

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.core.data.enums.UnitSystem
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.picker.OptionItem
import ui.picker.WeightUnit

/** The questionnaire's answers become the track-cycle result the host stores. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingQuestionnaireTest {

    @Test
    fun answersOfTheTrackCycleFlowBecomeItsResult() {
        val viewModel = OnboardingActivityViewModel()
        viewModel.graphType = GraphType.TRACK_CYCLE
        // Step 5 of 15 is 5 / 15 × 1000 = 333.33, which gives 333 whether the remainder is dropped
        // or rounded.
        viewModel.currentStep = 5
        // 5 of the 15 track-cycle steps
        assertEquals(333, viewModel.toolbarProgress.value)

        // An irregular cycle is recorded as a minimum and maximum length. If menstrualCycleData
        // were null, apply would be skipped and the asserts on false, 24 and 33 would fail.
        viewModel.menstrualCycleData?.apply { isCycleRegular = false; cycleMinLength = 24; cycleMaxLength = 33 }
        viewModel.dietPreference = Diet.VEGAN
        // Only the unit system is set; both result units come from it, so IMPERIAL gives IN for
        // height and LBS for weight.
        viewModel.unitSystem = UnitSystem.IMPERIAL
        var result: TrackCycleData? = null
        viewModel.finishTrackCycleOnboarding.observeForever { result = it }
        viewModel.trackCycleOnboardingCompleted()

        val data = result!!
        assertFalse(data.menstrualCycleData.isCycleRegular)
        assertEquals(24, data.menstrualCycleData.cycleMinLength)
        assertEquals(33, data.menstrualCycleData.cycleMaxLength)
        assertEquals(Diet.VEGAN, data.dietPreference)
        // The imperial system switches both units.
        assertEquals(WeightUnit.IN, data.heightUnit)
        assertEquals(WeightUnit.LBS, data.weightUnit)
    }

    @Test
    fun startIntentCarriesTheGraphAndRefusesAnUnknownVariant() {
        val context = RuntimeEnvironment.getApplication()
        // The true comes back as is_user_underage, and the name "REDUCED" becomes
        // OnboardingVariant.REDUCED.
        val intent = OnboardingActivity.getStartIntent(context, GraphType.BECOME_PREGNANT, true, false, "REDUCED")
        assertEquals(GraphType.BECOME_PREGNANT, intent.getSerializableExtra("graph_navigation"))
        assertEquals(OnboardingVariant.REDUCED, intent.getSerializableExtra("onboarding_variant"))
        assertTrue(intent.getBooleanExtra("is_user_underage", false))

        // The unknown variant name makes getStartIntent itself throw, so no intent is returned.
        val refused = runCatching { OnboardingActivity.getStartIntent(context, GraphType.TRACK_CYCLE, false, true, "SHORT") }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun singleChoiceQuestionRefusesTwoAnswers() {
        val context = RuntimeEnvironment.getApplication()
        val picker = OptionPicker(context, null)
        val no = OptionItem(1, com.fenrolor.cherry.R.string.ob_no)
        val yes = OptionItem(2, com.fenrolor.cherry.R.string.ob_yes)
        var answered: List<OptionItem>? = null
        // The listener copies the list with toList, so later changes to the picker's collection do
        // not alter the captured answer.
        picker.onChangeListener = { answered = it.toList() }

        // Preselecting two options throws before any option is kept, so the selection is still
        // empty afterwards.
        val refused = runCatching { picker.addOptionsPreselected(listOf(no, yes), listOf(no, yes)) }
        assertTrue(refused.exceptionOrNull() is UnsupportedOperationException)
        assertTrue(picker.selectedOptions.isEmpty())

        picker.addOptionsPreselected(listOf(no, yes), listOf(yes))
        // A single preselected option is accepted and reported to the change listener.
        assertEquals(listOf(yes), answered)
    }
}

/*
 * Maps each kind value to one click behaviour across calendar, onboarding, settings, picker and
 * tutorial screens, casting the stored target to the type that kind expects. A kind paired with a
 * target of the wrong type fails with a ClassCastException only at click time, so whoever builds a
 * listener must keep the two in step. Kind 0 starts a save whose completion is a
 * CalendarOnboardingAction of kind 1, and any kind above 28 is handled as an option click on an
 * AppUsageQuestionFragment.
 */
package app.calendar2

import android.view.View
import app.layoutbinding.ImageTextBinding
import app.layoutbinding.MultiVariantBinding
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.PeriodDiaryReportBinding
import app.onboarding.ProfileFormFragment
import app.onboarding.TermsFragment2
import app.onboarding.ThreeOptionAnswer
import app.settings.ui.SettingsDeviceAdapter
import app.util.DispatchLambda
import app.tormeria.OpenMyDiaryDialogDirections
import app.tormeria.OpenMyDiaryDialogHiddenBarDirections
import app.ui.onboarding.FenmeTixTutorialStep
import app.ui.animation.WellnessFragment
import app.wellness.WellnessViewModel
import app.auth.AuthRepositoryImpl
import ui.picker.MeasurementUnit
import com.fenrolor.cherry.ui.calendar.CalendarOnboardingFragment
import com.fenrolor.cherry.ui.tormeria.PastCyclesLogFragment
import com.fenrolor.cherry.ui.tormeria.PredictedCyclesLogFragment
import com.fenrolor.cherry.ui.fenmetix.tutorial.FenmeTixTutorialActivity
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.notesevent.NoteEntryDialogFragment
import com.fenrolor.cherry.ui.settings.EditDeviceNameFragment
import com.fenrolor.cherry.ui.settings.SettingsDateOfBirthFragment
import com.fenrolor.cherry.ui.settings.SettingsDietPrefFragment
import com.fenrolor.cherry.ui.settings.SettingsHeightFragment
import com.fenrolor.cherry.ui.settings.SettingsHormonalContraceptionFragment
import com.fenrolor.cherry.ui.settings.SettingsTermsAndConditionsFragment
import com.fenrolor.cherry.ui.settings.SettingsWellnessGoalDialogFragment
import com.fenrolor.cherry.ui.settings.SettingsWellnessGoalsFragment
import com.fenrolor.cherry.ui.settings.WebViewFragment
import com.fenrolor.content.ui.weblink.WeblinkFragment
import com.fenrolor.customvaluepicker.ExpandableDatePicker
import com.fenrolor.customvaluepicker.ExpandableMonthYearPicker
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.customvaluepicker.UnitPicker
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.onboarding.features.intro.fragments.AppUsageQuestionFragment
import com.fenrolor.pdcore.utils.hideWithFadeAnimation
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import org.joda.time.LocalDate

// Click listener shared by several screens; [kind] selects the action run on [target].
public class DispatchingClickListener public constructor(
  @JvmField public val `target`: Any?,
  @JvmField public val kind: Int,
) : View.OnClickListener {
  public override fun onClick(view: View): Unit {
    when (this.kind) {
      0 -> {
        val fragment = this.`target` as CalendarOnboardingFragment
        // Disabling the clicked view blocks repeat taps while the save runs, and nothing in this
        // listener enables it again.
        view.isEnabled = false
        // Only the first selected period is used, and its two components become the first two
        // arguments of saveInitial.
        val pair = (fragment.binding.calendarView as FullCalendarView).periods.toList().firstOrNull()
        if (pair == null) {
          H0.n_2.m(fragment).p()
        } else {
          val date = pair.first
          val second = pair.second
          // LocalDate.now() takes today's date from the device clock in the default time zone.
          fragment.viewModel.saveInitial(date, second, LocalDate.now(),
              CalendarOnboardingAction(fragment, 1))
        }
      }
      1 -> {
        val fragment = this.`target` as TermsFragment2
        // The flag is set before the busy check, so the request is recorded even when the view
        // model is busy and no result is handled now.
        fragment.viewModel.submitRequested = true
        val viewModel = fragment.viewModel
        if (!viewModel.isBusy()) {
          // Passes the repository's current result straight to the view model, and the cast
          // requires the repository to be an AuthRepositoryImpl.
          viewModel.handleResult((viewModel.repository as AuthRepositoryImpl).currentResult())
        }
      }
      2 -> {
        val viewModel = (this.`target` as ProfileFormFragment).viewModel
        // Taps while the view model is busy are ignored, leaving the selected answer unchanged.
        if (!viewModel.isBusy()) {
          viewModel.selectedAnswer.value = ThreeOptionAnswer.SECOND
        }
      }
      3 -> {
        val fragment = this.`target` as PastCyclesLogFragment
        fragment.safeNavigateFromNavController(OpenMyDiaryDialogDirections())
      }
      4 -> {
        val fragment = this.`target` as PredictedCyclesLogFragment
        // Both cycle log screens open the diary dialog, and this one uses the hidden-bar
        // directions.
        fragment.safeNavigateFromNavController(OpenMyDiaryDialogHiddenBarDirections())
      }
      5 -> {
        val ivyTooltip = this.`target` as ImageTextBinding
        // GONE removes the tooltip from layout as well as from view.
        ivyTooltip.rootLayout.visibility = View.GONE
      }
      6 -> {
        val ivyTooltip = this.`target` as MultiVariantBinding
        ivyTooltip.rootLayout().visibility = View.GONE
      }
      7 -> {
        val activity = this.`target` as FenmeTixTutorialActivity
        // This works on ordinals, so reordering FenmeTixTutorialStep changes the flow. Ordinals 0
        // and 1 advance, 2 finishes, and any other ordinal does nothing.
        when (activity.currentStep.ordinal) {
          0 -> activity.showStep(FenmeTixTutorialStep.TEMPERATURE_TRACKING)
          1 -> activity.showStep(FenmeTixTutorialStep.IVY_PLUS_DATA)
          2 -> activity.finish()
        }
      }
      8 -> (this.`target` as MainActivity).navController().p()
      // The cast only checks that the target is a one-argument function, so a target expecting
      // another argument type fails inside the call instead.
      9 -> (this.`target` as (Boolean) -> Unit).invoke(true)
      10 -> (this.`target` as NoteEntryDialogFragment).dismiss()
      11 -> (this.`target` as EditDeviceNameFragment).dismiss()
      12 -> (this.`target` as NumberPickerBinding).container().callOnClick()
      13 -> (this.`target` as SettingsDateOfBirthFragment).dismiss()
      // Nothing happens when the adapter has no onAddClick callback set.
      14 -> (this.`target` as SettingsDeviceAdapter).onAddClick?.invoke()
      15 -> (this.`target` as SettingsDietPrefFragment).dismiss()
      16 -> (this.`target` as SettingsHeightFragment).dismiss()
      17 -> H0.n_2.m(this.`target` as SettingsHormonalContraceptionFragment).p()
      18 -> {
        val binding = this.`target` as PeriodDiaryReportBinding
        // hideWithFadeAnimation is handed a DispatchLambda of kind 22 built on the same binding.
        binding.infoContainer.hideWithFadeAnimation(DispatchLambda(binding, 22))
      }
      19 -> H0.n_2.m(this.`target` as SettingsTermsAndConditionsFragment).p()
      20 -> H0.n_2.m(this.`target` as SettingsWellnessGoalDialogFragment).p()
      21 -> H0.n_2.m(this.`target` as SettingsWellnessGoalsFragment).p()
      22 -> H0.n_2.m(this.`target` as WebViewFragment).p()
      23 -> {
        val fragment = this.`target` as WellnessFragment
        WellnessViewModel.openLink(fragment.viewModel, fragment.requireContext())
      }
      // onBackPressed runs only while the fragment is attached to an activity, because a null
      // activity skips the call.
      24 -> (this.`target` as WeblinkFragment).activity?.onBackPressed()
      25 -> {
        val picker = this.`target` as ExpandableDatePicker
        // Expansion state is read from the container's visibility: only GONE counts as collapsed,
        // so VISIBLE or INVISIBLE both lead to collapse.
        if (picker.binding.pickerContainer.visibility == View.GONE) {
          picker.expand()
        } else {
          picker.collapse()
        }
      }
      26 -> {
        val picker = this.`target` as ExpandableMonthYearPicker
        // Same visibility-based toggle as kind 25, applied to the month-year picker.
        if (picker.binding.pickerContainer.visibility == View.GONE) {
          picker.expand()
        } else {
          picker.collapse()
        }
      }
      27 -> {
        val picker = this.`target` as ExpandableNumberPicker
        // Same visibility-based toggle as kind 25, applied to the number picker.
        if (picker.binding.pickerContainer.visibility == View.GONE) {
          picker.expand()
        } else {
          picker.collapse()
        }
      }
      28 -> {
        val picker = this.`target` as UnitPicker
        // Toggle between the two unit systems
        val unit = when (picker.unit) {
          // Every unit other than IMPERIAL, METRIC included, maps to IMPERIAL.
          MeasurementUnit.IMPERIAL -> MeasurementUnit.METRIC
          else -> MeasurementUnit.IMPERIAL
        }
        picker.unit = unit
        // The listener, if set, learns the new unit before the selection is redrawn.
        picker.onUnitChanged?.invoke(unit)
        // Reads the unit back after the callback, so true is passed only if picker.unit is METRIC
        // at this point.
        picker.updateSelection(picker.unit == MeasurementUnit.METRIC)
      }
      else -> AppUsageQuestionFragment.handleOptionClick(this.`target` as AppUsageQuestionFragment,
          view)
    }
  }
}

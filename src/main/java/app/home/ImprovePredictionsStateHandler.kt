package app.home

import android.view.View
import android.widget.ImageView
import com.fenrolor.cherry.ui.home.ImprovePredictionsDialogFragment
import com.fenrolor.customvaluepicker.TemperaturePicker
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhase
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.DataState
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.google.android.material.button.MaterialButton
import app.text.layout.NavigationHelper
import app.util.setFragmentResult
import ui.picker.WeightUnit
import org.joda.time.Days

/**
 * Observer for the improve-predictions dialog. It takes home, cycle-log and line data together,
 * redraws the three sections (flow or discharge, contents, temperature) and closes the dialog once
 * all three are filled.
 */
class ImprovePredictionsStateHandler(
    private val fragment: ImprovePredictionsDialogFragment
) : Function1<Triple<HomeDataState, TormeRiaDataState, DataState>, Unit> {
    override fun invoke(dataState: Triple<HomeDataState, TormeRiaDataState, DataState>) {
        val homeDataState = dataState.first
        val tormeRiaState = dataState.second
        val lineDataState = dataState.third

        val showFertile = homeDataState.showFertileDays
        val activePregnancy = homeDataState.activePregnancy
        val commonPhaseData = homeDataState.commonPhaseData
        // Only the NoCycles state carries daysWithoutData; every other state counts as one day.
        val daysWithoutData =
            (tormeRiaState as? TormeRiaDataState.NoCycles)?.daysWithoutData ?: 1
        // Inclusive day count from the earliest clickable day to the selected date. Example: from
        // today minus 3 days to today gives 3 + 1 = 4.
        val lastClickableDay = Days.daysBetween(
            commonPhaseData.today.minusDays(daysWithoutData),
            homeDataState.selectedDate
        ).days + 1
        // No phase is resolved during an active pregnancy, so the pending flows and symptoms keep
        // their earlier contents.
        val cyclePhase = if (activePregnancy == null) {
            // When fertile days are hidden, ovulation and fertile data are passed in empty, so the
            // phase is resolved without them.
            resolveCyclePhase(
                homeDataState.selectedDate,
                commonPhaseData.today,
                commonPhaseData.periods,
                commonPhaseData.periodPredictions,
                commonPhaseData.periodsAndPredictions,
                commonPhaseData.pastPregnancies,
                if (showFertile) commonPhaseData.ovulationDays else emptyList(),
                if (showFertile) commonPhaseData.fertileDays else emptyMap(),
                fragment.resources,
                homeDataState.notesEvent?.hasSymptomsOrMoods() == true,
                lastClickableDay,
                null,
                false
            )
        } else null

        // Update the necessary fields based on the current CyclePhase
        val cyclePhaseTags = when (cyclePhase) {
            is CyclePhase.Period -> cyclePhase.actionContentEmoticonsIds
            is CyclePhase.PredictedPeriodLate -> cyclePhase.actionContentEmoticonsIds
            is CyclePhase.Follicular -> cyclePhase.actionContentEmoticonsIds
            is CyclePhase.FertilePreOvulation -> cyclePhase.actionContentEmoticonsIds
            is CyclePhase.FertileOvulation -> cyclePhase.actionContentEmoticonsIds
            is CyclePhase.FertilePostOvulation -> cyclePhase.actionContentEmoticonsIds
            is CyclePhase.Luteal -> cyclePhase.actionContentEmoticonsIds
            else -> null
        }
        // The pending lists are replaced rather than merged, so they mirror the resolved phase.
        // Phases not matched above leave the lists untouched.
        if (cyclePhaseTags != null) {
            val (flows, symptoms) = cyclePhaseTags
            fragment.pendingFlows.apply {
                clear()
                addAll(flows)
            }
            fragment.pendingSymptoms.apply {
                clear()
                addAll(symptoms)
            }
        }

        // Flow and discharge use 0 for nothing logged.
        val selectedPeriods = lineDataState.logSelection.flow != 0
        val selectedDischarges = lineDataState.logSelection.discharge != 0
        val selectedContents = lineDataState.logSelection.symptoms.isNotEmpty() ||
                lineDataState.logSelection.moods.isNotEmpty()
        val selectedTemperature = lineDataState.temperature != null

        val isPeriod = fragment.isFlowArgument()
        // && binds tighter than ||, so this hides the first section when the log for this dialog's
        // mode (flow if isPeriod, otherwise discharge) is empty. The second section also hides
        // when contents are empty, so hiding cascades forward.
        val shouldHideFirstLayout =
            isPeriod && !selectedPeriods || !isPeriod && !selectedDischarges
        val shouldHideSecondLayout = shouldHideFirstLayout || !selectedContents
        val isFirstLayoutUnlocked = if (isPeriod) selectedPeriods else selectedDischarges

        with(fragment.binding){
            // Update "period and discharge section" UI
            containerTemp.isEnabled = !isFirstLayoutUnlocked
            // A filled section is disabled and shows a checked icon. An empty one shows its button
            // and no icon. Discharge mode also hides the action text.
            if (isFirstLayoutUnlocked) {
                if (isPeriod) {
                    ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, false, false, false, 28)
                } else {
                    ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, false, false, false, 26)
                    (actionText as MaterialButton).visibility = View.GONE
                }
                ImprovePredictionsDialogFragment.setIconState(indicatorView as ImageView, true)
            } else {
                if (isPeriod) {
                    ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, true, false, false, 28)
                } else {
                    ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, true, false, false, 26)
                }
                ImprovePredictionsDialogFragment.hideIcon(indicatorView as ImageView)
            }

            // Update "contents section" UI
            contentLayoutTemp.isEnabled = !selectedContents
            // Filled contents show a checked marker. If the first section is hidden, the marker is
            // unchecked and no button is shown. Otherwise the button is shown without a marker.
            if (selectedContents) {
                ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, false, true, false, 22)
                ImprovePredictionsDialogFragment.setIconState(secondMarker as ImageView, true)

            } else if (shouldHideFirstLayout) {
                ImprovePredictionsDialogFragment.setIconState(secondMarker as ImageView, false)

            } else {
                ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, true, true, false, 22)
                ImprovePredictionsDialogFragment.hideIcon(secondMarker as ImageView)
            }

            // Update "temperature section" UI
            badgeLayoutTemp.isEnabled = !selectedTemperature
            // Same rule as contents, except it is gated on the second section being hidden.
            if (selectedTemperature) {
                ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, false, false, true, 14)
                ImprovePredictionsDialogFragment.setIconState(lineView as ImageView, true)
            } else if (shouldHideSecondLayout) {
                ImprovePredictionsDialogFragment.setIconState(lineView as ImageView, false)
            } else {
                ImprovePredictionsDialogFragment.updateButtonVisibility(fragment, true, false, true, 14)
                ImprovePredictionsDialogFragment.hideIcon(lineView as ImageView)
            }
        }


        // Store the current selection state in the fragment
        fragment.state = PredictionsScreenState(
            selectedPeriods,
            selectedDischarges,
            selectedContents,
            selectedTemperature
        )

        // The state is stored before this check. When every section is filled, the all-populated
        // result is posted and the dialog is popped.
        if (
            (if (isPeriod) selectedPeriods else selectedDischarges) &&
            selectedContents &&
            selectedTemperature
        ) {
            val bundle = NavigationHelper.bundleOf("IMPROVE_PREDICTION_ALL_POPULATED_KEY" to true)
            setFragmentResult(
                bundle = bundle,
                fragment = fragment,
                key = "IMPROVE_PREDICTION_RESULT_KEY"
            )
            NavigationHelper.navController(fragment).popBackStack()
        }

        // Update the temperature value
        lineDataState.temperature?.let {
            val actualTemperature = it.toDouble()
            with(fragment.binding.pickerView as TemperaturePicker){
                // The unit follows the user's Celsius setting. The stored value is written without
                // conversion.
                singleUnit = if (homeDataState.temperatureCelsius) {
                    WeightUnit.CELSIUS
                } else {
                    WeightUnit.FAHRENHEIT
                }
                value = actualTemperature
            }
        }  
    }
}

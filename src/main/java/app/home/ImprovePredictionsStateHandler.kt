/*
 * Reacts to each combined home, cycle and log-data state for the improve-predictions dialog. It
 * resolves the cycle phase to prefill the pending flow and symptom tags. It then works out which
 * of three sections are already filled (flow or discharge, contents, temperature) and updates
 * section enabling, buttons and icons to match. The result is recorded in fragment.state. Once all
 * three sections are filled, it posts a fragment result and pops the screen, and it still syncs
 * the temperature picker to the logged value.
 */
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
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.setFragmentResult
import ui.picker.WeightUnit
import org.joda.time.Days

class ImprovePredictionsStateHandler(
    private val fragment: ImprovePredictionsDialogFragment
) : Function1<Triple<HomeDataState?, TormeRiaDataState, DataState>?, Unit> {
    override fun invoke(dataState: Triple<HomeDataState?, TormeRiaDataState, DataState>?) {
        // Both the triple and its first element must be non-null; a null throws a
        // NullPointerException.
        val homeDataState = dataState!!.first!!
        val tormeRiaState = dataState.second
        val lineDataState = dataState.third

        val showFertile = homeDataState.showFertileDays
        val activePregnancy = homeDataState.activePregnancy
        val commonPhaseData = homeDataState.commonPhaseData
        // Any state other than NoCycles counts as one day without data.
        val daysWithoutData =
            (tormeRiaState as? TormeRiaDataState.NoCycles)?.daysWithoutData ?: 1
        // Counts the days, inclusive, from the start of the data-less stretch to the selected
        // date. For example, with 5 days without data and the selected date equal to today, 5 days
        // between plus 1 gives 6.
        val lastClickableDay = Days.daysBetween(
            commonPhaseData.today.minusDays(daysWithoutData),
            homeDataState.selectedDate
        ).days + 1
        // With an active pregnancy no phase is resolved, so the tag block below is skipped. When
        // fertile days are hidden, empty ovulation and fertile collections are passed instead of
        // the real ones.
        val cyclePhase = if (activePregnancy == null) {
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
        // Pending flows and symptoms are replaced only when the phase carries tags; otherwise they
        // keep their previous contents.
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

        // A flow or discharge value of 0 counts as not selected.
        val selectedPeriods = lineDataState.logSelection.flow != 0
        val selectedDischarges = lineDataState.logSelection.discharge != 0
        val selectedContents = lineDataState.logSelection.symptoms.isNotEmpty() ||
                lineDataState.logSelection.moods.isNotEmpty()
        val selectedTemperature = lineDataState.temperature != null

        val isPeriod = fragment.isFlowArgument()
        // && binds tighter than ||, so this is true when the section matching the dialog's
        // argument is not yet filled: flow for a period, discharge otherwise.
        val shouldHideFirstLayout =
            isPeriod && !selectedPeriods || !isPeriod && !selectedDischarges
        // The temperature section falls back to the false icon state when either earlier section
        // is empty.
        val shouldHideSecondLayout = shouldHideFirstLayout || !selectedContents
        val isFirstLayoutUnlocked = if (isPeriod) selectedPeriods else selectedDischarges

        // Each section is disabled once it is filled. Every branch below calls
        // setVisibilityOfButtons, so the call made for the last section runs last.
        with(fragment.binding){
            // Update "period and discharge section" UI
            contentLayout.isEnabled = !isFirstLayoutUnlocked
            if (isFirstLayoutUnlocked) {
                if (isPeriod) {
                    fragment.setVisibilityOfButtons(false, false, false)
                } else {
                    fragment.setVisibilityOfButtons(false, false, false)
                    (primaryButton as MaterialButton).visibility = View.GONE
                }
                with(fragment) { (frameView as ImageView).setIconState(true) }
            } else {
                if (isPeriod) {
                    fragment.setVisibilityOfButtons(true, false, false)
                } else {
                    fragment.setVisibilityOfButtons(true, false, false)
                }
                with(fragment) { (frameView as ImageView).hideIcon() }
            }

            // Update "contents section" UI
            headerLayout.isEnabled = !selectedContents
            // Filled contents disable the header and set the marker icon to true.
            if (selectedContents) {
                fragment.setVisibilityOfButtons(false, true, false)
                with(fragment) { (markerView as ImageView).setIconState(true) }

            } else if (shouldHideFirstLayout) {
                // Reached when the contents are empty and the first section is empty too, so the
                // marker icon is set to false instead of hidden.
                with(fragment) { (markerView as ImageView).setIconState(false) }

            } else {
                fragment.setVisibilityOfButtons(true, true, false)
                with(fragment) { (markerView as ImageView).hideIcon() }
            }

            // Update "temperature section" UI
            footerLayout.isEnabled = !selectedTemperature
            if (selectedTemperature) {
                fragment.setVisibilityOfButtons(false, false, true)
                with(fragment) { (captionView as ImageView).setIconState(true) }
            } else if (shouldHideSecondLayout) {
                with(fragment) { (captionView as ImageView).setIconState(false) }
            } else {
                fragment.setVisibilityOfButtons(true, false, true)
                with(fragment) { (captionView as ImageView).hideIcon() }
            }
        }


        // Store the current selection state in the fragment
        fragment.state = PredictionsScreenState(
            selectedPeriods,
            selectedDischarges,
            selectedContents,
            selectedTemperature
        )

        // Uses the same first-section rule as isFirstLayoutUnlocked (flow for a period, discharge
        // otherwise), combined with contents and temperature.
        if (
            (if (isPeriod) selectedPeriods else selectedDischarges) &&
            selectedContents &&
            selectedTemperature
        ) {
            val bundle = bundleOf("IMPROVE_PREDICTION_ALL_POPULATED_KEY" to true)
            fragment.setFragmentResult(
                "IMPROVE_PREDICTION_RESULT_KEY",
                bundle
            )
            // Popping the back stack does not end this call; the temperature update below still
            // runs.
            NavHostFragment.findNavController(fragment).popBackStack()
        }

        // Update the temperature value
        lineDataState.temperature?.let {
            val actualTemperature = it.toDouble()
            // The unit is set before the value and is chosen as Celsius or Fahrenheit from the
            // user's temperature setting.
            with(fragment.binding.pickerView as TemperaturePicker){
                setUnit(if (homeDataState.temperatureCelsius) {
                    WeightUnit.CELSIUS
                } else {
                    WeightUnit.FAHRENHEIT
                }, true)
                setValue(actualTemperature)
            }
        }  
    }
}

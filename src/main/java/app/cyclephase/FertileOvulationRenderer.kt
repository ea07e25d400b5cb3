/*
 * Fills the shared front of a CyclePhaseView for a fertile ovulation-day phase: info view, icon,
 * title, day, start-period button and action content, all taken from the phase's fields.
 */
package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils

class FertileOvulationRenderer : PhaseRenderer {
    /**
     * Expects the phase whose class getPhaseClass returns; any other phase makes the cast below
     * throw ClassCastException.
     */
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        (cyclePhase as CyclePhase.FertileOvulation).apply {
            // Set info view state
            view.front.additionalInfoView.apply {
                showOvulationPhase(
                    0,
                    temperatureDeviation,
                    dataMeterValue,
                    hasFenmeTixData
                )
            }

            // Set basic elements
            CyclePhaseView.setIcon(view, R.drawable.ic_phase_fertile_ovulation)
            view.front.phaseTitle.text = view.resources.getString(R.string.cycle_day_summary_phase_fertile_title)
            DimensionUtils.setDay(view, day, null, false, 6)

            // Set action button
            view.front.startPeriodButton.visibility = if (!startPeriodAllowed) View.GONE else View.VISIBLE
            // The button text and click listener are set on every render, and the button is hidden
            // when startPeriodAllowed is false.
            view.front.startPeriodButton.text = view.resources.getString(R.string.cycle_day_summary_star_period_button_text)
            view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, 2))

            // Set onInfoViewClick listener
            view.front.additionalInfoView.onInfoViewClicked = { type: CycleAlertType, isExpanded: Boolean ->
                if (view.onInfoViewClicked != null) {
                    // The wrapper reads view.onInfoViewClicked at click time, so a callback set
                    // after render is still reached.
                    view.onInfoViewClicked?.invoke(type, isExpanded)
                }
            }

            // Handle action view
            DimensionUtils.setActionContent(view, actionContent)
        }
    }

    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.FertileOvulation::class
}

/*
 * Fills the front of a CyclePhaseView for the fertile pre-ovulation phase, choosing one of five
 * icons from daysToOvulation and otherwise setting the info view, title, day, start-period button
 * and action content like the other fertile renderers.
 */
package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils

class FertilePreOvulationRenderer : PhaseRenderer {
    /**
     * Requires a CyclePhase.FertilePreOvulation; the cast throws for any other phase.
     */
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        (cyclePhase as CyclePhase.FertilePreOvulation).apply {
            // Set info view state
            view.front.additionalInfoView.apply {
                showOvulationPhase(
                    daysToOvulation,
                    temperatureDeviation,
                    dataMeterValue,
                    hasFenmeTixData
                )
            }

            // Set basic elements
            val icon = when (daysToOvulation) {
                // Days 1 to 4 map to their own icon; every other value, such as 0, a negative
                // count or 7, falls to the fifth icon.
                1 -> R.drawable.ic_phase_fertile_pre_ovulation_1
                2 -> R.drawable.ic_phase_fertile_pre_ovulation_2
                3 -> R.drawable.ic_phase_fertile_pre_ovulation_3
                4 -> R.drawable.ic_phase_fertile_pre_ovulation_4
                else -> R.drawable.ic_phase_fertile_pre_ovulation_5
            }
            // setIcon also clears any tint on the icon view, so the drawable shows its own colors.
            CyclePhaseView.setIcon(view, icon)
            view.front.phaseTitle.text = view.resources.getString(R.string.cycle_day_summary_phase_fertile_title)
            DimensionUtils.setDay(view, day, null, false, 6)

            // Set action button
            view.front.startPeriodButton.visibility = if (!startPeriodAllowed) View.GONE else View.VISIBLE
            view.front.startPeriodButton.text = view.resources.getString(R.string.cycle_day_summary_star_period_button_text)
            view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, 4))

            // Set onInfoViewClick listener
            view.front.additionalInfoView.onInfoViewClicked = { type: CycleAlertType, isExpanded: Boolean ->
                if (view.onInfoViewClicked != null) {
                    // Runs the host callback only if one is set when the info view is clicked.
                    view.onInfoViewClicked?.invoke(type, isExpanded)
                }
            }

            // Handle action view
            DimensionUtils.setActionContent(view, actionContent)
        }
    }

    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.FertilePreOvulation::class
}

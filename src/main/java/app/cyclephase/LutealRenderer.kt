/*
 * Fills the front of a CyclePhaseView for the luteal phase, where the fertile flag picks both the
 * title and the info view mode, and daysToPeriod picks the start-period button's look. Unlike the
 * other renderers it also sets the button's background and text color, and it applies the action
 * content before the button.
 */
package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils
import androidx.core.content.ContextCompat

class LutealRenderer : PhaseRenderer {

    /**
     * Requires a CyclePhase.Luteal; the cast throws for any other phase.
     */
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        (cyclePhase as CyclePhase.Luteal).apply {
            // Set info view state
            view.front.additionalInfoView.apply {
                // fertile and !fertile cover every value, so the title and info view are always
                // set.
                when {
                    fertile -> {
                        view.front.phaseTitle.text = resources.getString(R.string.cycle_day_summary_phase_luteal_fertile_title)
                        showFollicularPhase(
                            daysToPeriod,
                            temperatureDeviation,
                            dataMeterValue,
                            hasFenmeTixData
                        )
                    }

                    !fertile -> {
                        view.front.phaseTitle.text = resources.getString(R.string.cycle_day_summary_phase_luteal_not_fertile_title)
                        showNonOvulatoryCycle(
                            daysToPeriod,
                            temperatureDeviation,
                            dataMeterValue,
                            hasFenmeTixData
                        )
                    }
                }
            }

            // Set basic elements
            DimensionUtils.setDay(view, day, null, false, 6)

            CyclePhaseView.setIcon(view, R.drawable.ic_phase_luteal)

            // Handle action view
            DimensionUtils.setActionContent(view, actionContent)

            // Set action button
            view.front.startPeriodButton.visibility = if (!startPeriodAllowed) View.GONE else View.VISIBLE
            // Five or fewer days to the period selects the start-period background, so a
            // daysToPeriod of 5 or a negative count gets it, while 6 gets bg_ovulation_button.
            view.front.startPeriodButton.background = ContextCompat.getDrawable(
                view.context,
                when (daysToPeriod <= 5) {
                    true -> R.drawable.bg_ovulation_button_start_period
                    false -> R.drawable.bg_ovulation_button
                }
            )
            // Uses the same five-day threshold as the background: white text on the start-period
            // background, text_primary_color otherwise.
            view.front.startPeriodButton.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    when (daysToPeriod <= 5) {
                        true -> R.color.white
                        false -> R.color.text_primary_color
                    }
                )
            )
            view.front.startPeriodButton.text = view.resources.getString(R.string.cycle_day_summary_star_period_button_text)
            // Text and click listener are set on every render.
            view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, 11))

            // Set onInfoViewClick listener
            view.front.additionalInfoView.onInfoViewClicked = { type: CycleAlertType, isExpanded: Boolean ->
                if (view.onInfoViewClicked != null) {
                    // Forwards clicks only when the host has set a callback at that moment.
                    view.onInfoViewClicked?.invoke(type, isExpanded)
                }
            }
        }
    }

    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.Luteal::class
}

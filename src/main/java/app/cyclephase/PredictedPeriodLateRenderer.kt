package app.cyclephase

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.bindDayNumber
import app.ui.setActionVisible
import app.ui.showAction
import com.fenrolor.pdcore.features.cyclephase.CyclePhase

internal class PredictedPeriodLateRenderer : PhaseRenderer {
    override val phaseClass = CyclePhase.PredictedPeriodLate::class
    override fun render(cyclePhase: CyclePhase, view: CyclePhaseView) {
        with(view) {
            // The cast throws if another phase is passed, so callers must dispatch on phaseClass.
            with(cyclePhase as CyclePhase.PredictedPeriodLate) {
                front.infoView.showNonOvulatoryCycleDays(
                    daysLate = daysLate,
                    temperatureDeviation = temperatureDeviation,
                    dataMeterValue = dataMeterValue,
                    isFenmeTixEnabled = hasFenmeTixData,
                )
                setIcon(R.drawable.ic_period_24)
                front.title.text = resources.getString(R.string.cycle_phase_late_for_period_title)
                bindDayNumber(day)
                front.startPeriodButton.isVisible = startPeriodAllowed
                front.startPeriodButton.text =
                    resources.getString(R.string.cycle_phase_late_for_period_start_period)
                front.startPeriodButton.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_selector_red)
                front.startPeriodButton.setTextColor(ContextCompat.getColor(context, R.color.WHITE))
                // Listeners are reassigned on every render, so a recycled view never keeps an
                // earlier phase's handler.
                front.startPeriodButton.setOnClickListener {
                    cyclePhaseSuggestionListener?.invoke(context)
                }
                // The second callback argument is ignored. Any info tap opens the adjacent frame
                // bound to that alert type.
                front.infoView.onInfoViewClicked = { alertType, _ ->
                    front.adjacent.showAdjacentFrame(calendarAdapter)
                    front.adjacent.infoView.bind(alertType)
                }
                // Up to 10 days late shows the regular action. From 11 days on, the action
                // switches to improving predictions.
                if (daysLate <= 10) {
                    showAction(actionContent)
                } else {
                    // Late by more than ten days: offer the improve action instead
                    setActionVisible(actionContent != null)
                    front.actionTitle.text = resources.getString(2132017268)
                    front.actionText.text = actionContent
                    front.actionButton.text = resources.getString(2132018635)
                    front.actionButton.setOnClickListener {
                        improvePredictionsListener?.invoke()
                    }
                }
            }
        }
    }
}

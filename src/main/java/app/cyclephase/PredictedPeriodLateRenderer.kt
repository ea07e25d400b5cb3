/*
 * Renders the late-for-period phase onto a cycle phase card. It fills the additional info panel,
 * icon, title and day, sets up a red start-period button, and forwards info-panel clicks to the
 * card's own callback. How late the period is decides what the action area shows. getPhaseClass
 * names the one phase type that render accepts.
 */
package app.cyclephase

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.R
import app.summary.DimensionUtils
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass

internal class PredictedPeriodLateRenderer : PhaseRenderer {
    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.PredictedPeriodLate::class

    override fun render(cyclePhase: CyclePhase, view: CyclePhaseView) {
        with(view) {
            // The cast throws if another phase is passed, so callers must dispatch on the phase class.
            with(cyclePhase as CyclePhase.PredictedPeriodLate) {
                front.additionalInfoView.showNonOvulatoryCycleDays(
                    daysLate,
                    temperatureDeviation,
                    dataMeterValue,
                    hasFenmeTixData,
                )
                CyclePhaseView.setIcon(view, R.drawable.ic_period_24)
                front.phaseTitle.text = resources.getString(R.string.cycle_phase_late_for_period_title)
                DimensionUtils.setDay(view, day, null, false, 6)
                // Only visibility depends on startPeriodAllowed; the text, background and listener
                // are set either way.
                front.startPeriodButton.isVisible = startPeriodAllowed
                front.startPeriodButton.text =
                    resources.getString(R.string.cycle_phase_late_for_period_start_period)
                front.startPeriodButton.background =
                    ContextCompat.getDrawable(context, R.drawable.btn_selector_red)
                front.startPeriodButton.setTextColor(ContextCompat.getColor(context, R.color.WHITE))
                front.startPeriodButton.setOnClickListener(PhaseClickListener(view, 16))
                // This is reassigned on every render, and the lambda reads the card's
                // onInfoViewClicked when a click happens, so a callback set after rendering is
                // still used and a null one is skipped.
                front.additionalInfoView.onInfoViewClicked = { alertType, isExpanded ->
                    onInfoViewClicked?.invoke(alertType, isExpanded)
                }
                // For example, daysLate 10 keeps the shared action content, while 11 takes the
                // improve branch.
                if (daysLate <= 10) {
                    DimensionUtils.setActionContent(view, actionContent)
                } else {
                    // Late by more than ten days: offer the improve action instead
                    front.actionContainer.visibility = if (actionContent != null) View.VISIBLE else View.GONE
                    front.actionTitle.text = resources.getString(2132017268)
                    front.actionText.text = actionContent
                    front.actionButton.text = resources.getString(2132018635)
                    front.actionButton.setOnClickListener {
                        onImprovePredictions?.invoke(false)
                    }
                }
            }
        }
    }
}

package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils

/**
 * Renders a period day. render accepts only CyclePhase.Period; any other phase makes the cast
 * throw ClassCastException.
 */
class PeriodRenderer : PhaseRenderer {
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        (cyclePhase as CyclePhase.Period).apply {
            // Set info view state
            view.front.additionalInfoView.apply {
                // A fertile cycle counts down to its ovulation; otherwise the count is the
                // nullable daysToNextPeriod.
                if (fertile && daysToOvulation != null) {
                    showMenstrualPhase(
                        daysToOvulation,
                        temperatureDeviation,
                        dataMeterValue,
                        hasFenmeTixData
                    )
                } else {
                    showNonOvulatoryCycleNullable(
                        daysToNextPeriod,
                        temperatureDeviation,
                        dataMeterValue,
                        hasFenmeTixData
                    )
                }
            }

            // Set basic elements
            CyclePhaseView.setIcon(view, R.drawable.ic_period_24)
            view.front.phaseTitle.text = view.resources.getString(R.string.string_7f1400ca)
            DimensionUtils.setDay(view, day, null, false, 6)

            // Set action button
            view.front.startPeriodButton.visibility = if (!endPeriodAllowed) View.GONE else View.VISIBLE
            view.front.startPeriodButton.text = view.resources.getString(R.string.phase_end_period)
            view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, PhaseClickListener.END_PERIOD))

            // Set onInfoViewClick listener
            view.front.additionalInfoView.onInfoViewClicked = { type: CycleAlertType, isExpanded: Boolean ->
                view.onInfoViewClicked?.invoke(type, isExpanded)
            }

            // Handle action view
            DimensionUtils.setActionContent(view, actionContent)
        }
    }

    /**
     * Must name the same class as the cast in render.
     */
    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.Period::class
}

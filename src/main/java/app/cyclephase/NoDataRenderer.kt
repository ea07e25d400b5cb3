package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils

/**
 * Renders a day without enough data for a phase. render accepts only CyclePhase.NoData; any other
 * phase makes the cast throw ClassCastException.
 */
class NoDataRenderer : PhaseRenderer {
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        (cyclePhase as CyclePhase.NoData).apply {
            // No data for the info cells; the next show call makes the view visible again.
            view.front.additionalInfoView.visibility = View.GONE

            // Set basic elements
            CyclePhaseView.setIcon(view, R.drawable.ic_home_pregnancy_week_no_period)
            view.front.phaseTitle.text = view.resources.getString(R.string.string_7f1400c8)
            // Int.MIN_VALUE marks a day before any period: it has no day to show.
            DimensionUtils.setDay(view, day?.takeIf { it != Int.MIN_VALUE }, null, false, 6)

            // Set action button
            view.front.startPeriodButton.visibility = if (!startPeriodAllowed) View.GONE else View.VISIBLE
            view.front.startPeriodButton.text = view.resources.getString(R.string.label_log_period)
            view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, 12))

            // No common symptoms for this phase
            DimensionUtils.setActionContent(view, null)
        }
    }

    /**
     * Must name the same class as the cast in render.
     */
    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.NoData::class
}

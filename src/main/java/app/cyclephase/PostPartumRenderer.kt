package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils

/**
 * Renders the first six weeks after a birth. render accepts only CyclePhase.PostPartum; any other
 * phase makes the cast throw ClassCastException.
 */
class PostPartumRenderer : PhaseRenderer {
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        (cyclePhase as CyclePhase.PostPartum).apply {
            // No cycle data for the info cells; the next show call makes the view visible again.
            view.front.additionalInfoView.visibility = View.GONE

            // Set basic elements
            CyclePhaseView.setIcon(view, R.drawable.ic_home_pregnancy_week_postpartum_pregnancy)
            view.front.phaseTitle.text = view.resources.getString(R.string.string_7f1400cb)
            DimensionUtils.setDay(view, day, null, false, 6)

            // Set action button
            view.front.startPeriodButton.visibility = if (!startPeriodAllowed) View.GONE else View.VISIBLE
            view.front.startPeriodButton.text = view.resources.getString(R.string.label_log_period)
            view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, 14))

            // No common symptoms for this phase
            DimensionUtils.setActionContent(view, null)
        }
    }

    /**
     * Must name the same class as the cast in render.
     */
    override fun getPhaseClass(): KClass<out CyclePhase> = CyclePhase.PostPartum::class
}

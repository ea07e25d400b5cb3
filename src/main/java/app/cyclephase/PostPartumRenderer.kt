package app.cyclephase

import android.view.View
import app.R
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass
import app.summary.DimensionUtils

/**
 * Renders the days after a birth: CyclePhase.PostPartum (the first six weeks, action 14) or
 * CyclePhase.PostPartumLimbo (after them, until a period is logged, action 15). render accepts only
 * the phase class it was made for; any other phase makes the cast throw ClassCastException.
 */
class PostPartumRenderer(
    private val phaseClass: KClass<out CyclePhase>,
    private val actionId: Int,
) : PhaseRenderer {
    override fun render(
        cyclePhase: CyclePhase,
        view: CyclePhaseView
    ) {
        val (day, startPeriodAllowed) = when (val phase = phaseClass.javaObjectType.cast(cyclePhase)) {
            is CyclePhase.PostPartum -> phase.day to phase.startPeriodAllowed
            else -> (phase as CyclePhase.PostPartumLimbo).let { it.day to it.startPeriodAllowed }
        }
        // No cycle data for the info cells; the next show call makes the view visible again.
        view.front.additionalInfoView.visibility = View.GONE

        // Set basic elements
        CyclePhaseView.setIcon(view, R.drawable.ic_home_pregnancy_week_postpartum_pregnancy)
        view.front.phaseTitle.text = view.resources.getString(R.string.string_7f1400cb)
        DimensionUtils.setDay(view, day, null, false, 6)

        // Set action button
        view.front.startPeriodButton.visibility = if (!startPeriodAllowed) View.GONE else View.VISIBLE
        view.front.startPeriodButton.text = view.resources.getString(R.string.label_log_period)
        view.front.startPeriodButton.setOnClickListener(PhaseClickListener(view, actionId))

        // No common symptoms for this phase
        DimensionUtils.setActionContent(view, null)
    }

    override fun getPhaseClass(): KClass<out CyclePhase> = phaseClass
}

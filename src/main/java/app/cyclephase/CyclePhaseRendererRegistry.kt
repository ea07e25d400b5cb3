/*
 * Maps each phase class to the renderer that draws it.
 */
package app.cyclephase

import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass

/**
 * The phase renderers, keyed by the exact phase class each one draws.
 */
class CyclePhaseRendererRegistry {
    /**
     * associateBy keeps only the last renderer for a repeated key, so the two PostPartumRenderer
     * instances need distinct phase classes.
     */
    val renderers: Map<KClass<out CyclePhase>, PhaseRenderer> = listOf(
        FollicularRenderer(),
        FertilePreOvulationRenderer(),
        FertileOvulationRenderer(),
        FertilePostOvulationRenderer(),
        LutealRenderer(),
        PredictedPeriodLateRenderer(),
        PeriodRenderer(),
        NoDataRenderer(),
        PostPartumRenderer(CyclePhase.PostPartum::class, 14),
        PostPartumRenderer(CyclePhase.PostPartumLimbo::class, 15),
    ).associateBy { it.getPhaseClass() }
}

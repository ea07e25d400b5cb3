package app.cyclephase

import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import kotlin.reflect.KClass

/**
 * Fills the front of a [CyclePhaseView] for one concrete [CyclePhase] class.
 */
interface PhaseRenderer {
    fun render(cyclePhase: CyclePhase, view: CyclePhaseView)

    fun getPhaseClass(): KClass<out CyclePhase>
}

package app.ui.compose

import app.anim.FlagKeys
import app.anim.FlagSettings

/**
 * Assigns the experiment boolean given at construction to FlagKeys.EXPERIMENT on a FlagSettings
 * argument.
 */
class FlagUpdater(val experiment: Boolean) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val flagSettings = p1 as FlagSettings
        FlagKeys.EXPERIMENT.assign(flagSettings, experiment)
    }
}

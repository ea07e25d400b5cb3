package app.home

import app.settings.ui.OpenPregnancyDetailsFragment
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * "Went into labor" on the pregnancy card: opens the details of the active pregnancy, where it is
 * ended. Nothing happens without an active pregnancy.
 */
class PregnancyEndAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val pregnancy = fragment.homeViewModel.dataState.value?.activePregnancy ?: return
        fragment.safeNavigateFromNavController(OpenPregnancyDetailsFragment(pregnancy.startDate))
    }
}

package app.home

import androidx.navigation.ActionOnlyNavDirections
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * The cycle-phase list's day actions and the holiday banner click: 1 logs a period, 2 logs
 * symptoms, 3 starts and 4 ends the period today, 7 opens the subscription screen for the
 * holiday offer.
 */
class HomeAction(private val fragment: HomeFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Add period (main_graph global action to add_period).
            1 -> fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363202))
            2 -> fragment.openEntryDialog(EntryType.SYMPTOMS)
            3 -> fragment.homeViewModel.startPeriod()
            4 -> fragment.homeViewModel.endPeriod()
            else -> fragment.startActivity(
                getSubscriptionActivityIntent(fragment.requireContext(), ScreenType.INSIGHTS, source = Source.HOME)
            )
        }
    }
}

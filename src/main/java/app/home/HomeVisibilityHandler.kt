package app.home

import androidx.navigation.ActionOnlyNavDirections
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * Gets (you-are-anonymous view dismissed, anonymous user). An anonymous user who has not dismissed
 * it yet sees the anonymous dialog once; opening it counts as dismissing.
 */
class HomeVisibilityHandler(private val fragment: HomeFragment) : (Pair<Boolean, Boolean>?) -> Unit {
    override fun invoke(state: Pair<Boolean, Boolean>?) {
        val (dismissed, anonymous) = state ?: return
        if (anonymous && !dismissed) {
            fragment.homeViewModel.dismissYouAreAnonymousView()
            // Opens the anonymous dialog (as HomeClickListener 14).
            fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363203))
        }
    }
}

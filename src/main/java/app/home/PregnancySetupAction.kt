package app.home

import androidx.lifecycle.Observer
import com.fenrolor.cherry.ui.home.HomeFragment

/**
 * "Switch to pregnancy mode": pregnancy mode is a subscription feature, so the subscription state
 * is read once and, without a subscription, the pregnancy subscription screen opens
 * (HomeFlagHandler mode 1).
 */
class PregnancySetupAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val hasSubscription = fragment.homeViewModel.getHasSubscription()
        hasSubscription.observe(fragment, Observer(HomeFlagHandler(fragment, hasSubscription)))
    }
}

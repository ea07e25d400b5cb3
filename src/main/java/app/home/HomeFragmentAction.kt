package app.home

import com.fenrolor.cherry.ui.home.HomeFragment

/**
 * Actions of the home price plans; 5 is the subscribe button, which starts the purchase of the
 * selected plan.
 */
class HomeFragmentAction(private val fragment: HomeFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.subscriptionViewModel.subscribe()
    }
}

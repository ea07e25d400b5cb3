package app.home

import androidx.lifecycle.LiveData
import com.fenrolor.cherry.ui.home.HomeFragment

/**
 * After a purchase on the subscription screen: once the subscription is seen, the observer is
 * removed and the selected day is loaded again, so home drops its offers.
 */
class SubscriptionSeenObserver(
    private val fragment: HomeFragment,
    private val hasSubscription: LiveData<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(subscribed: Boolean?) {
        if (subscribed == true) {
            hasSubscription.removeObservers(fragment.viewLifecycleOwner)
            fragment.homeViewModel.selectDate(fragment.selectedDate())
        }
    }
}

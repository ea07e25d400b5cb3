package app.home.actions

import android.view.View
import com.fenrolor.cherry.databinding.HomeDashboardBinding
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.repository.SequenceOfferId

/**
 * Closing the sequence offer banner hides it and stores the offer as dismissed, so it is not
 * offered again. kind is 5 for the home banner.
 */
class StickyBannerCloseAction(
    private val fragment: HomeFragment,
    private val offerId: SequenceOfferId,
    private val content: HomeDashboardBinding,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        content.stickyContainer.visibility = View.GONE
        fragment.subscriptionViewModel.updateDismissedSequenceOffer(offerId)
    }
}

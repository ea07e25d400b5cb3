package app.home.listeners

import com.fenrolor.cherry.databinding.HomeDashboardBinding
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.SequenceOfferId

/**
 * The home sticky banner: 17 opens the subscription screen for the sequence offer (arg is its
 * SequenceOfferId); any other kind closes the holiday banner (arg is the dashboard binding) and
 * remembers the dismissal.
 */
class StickyBannerClickListener(
    private val kind: Int,
    private val fragment: HomeFragment,
    private val arg: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> {
                val offerId = arg as SequenceOfferId
                fragment.startActivity(
                    getSubscriptionActivityIntent(
                        fragment.requireContext(),
                        null,
                        source = Source.HOME,
                        sourceData = SourceData.SEQUENCE,
                        sequenceOfferId = offerId,
                        offerTypeData = HomeFragment.offerTypeFor(offerId)
                    )
                )
            }
            else -> {
                (arg as HomeDashboardBinding).stickyContainer.visibility = android.view.View.GONE
                fragment.homeViewModel.dismissStickyTopOffer()
            }
        }
    }
}

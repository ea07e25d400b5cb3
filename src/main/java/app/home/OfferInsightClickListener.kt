package app.home

import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.SequenceOfferId
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.viewmodel.HomeDataState

/**
 * A tapped offer insight on home opens the subscription screen: for a sequence offer (the
 * insight's id is its SequenceOfferId name) with that offer, otherwise for the holiday offer.
 */
class OfferInsightClickListener(
    private val fragment: HomeFragment,
    private val homeState: HomeDataState,
    private val holidayOffer: HolidayOffer
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val offerId = (item as? InsightModel)?.action?.info?.contentId
        val sequenceOfferId = SequenceOfferId.entries.firstOrNull { it.name == offerId }
        val intent = if (sequenceOfferId != null) {
            getSubscriptionActivityIntent(
                fragment.requireContext(),
                null,
                source = Source.HOME,
                sourceData = SourceData.SEQUENCE,
                sequenceOfferId = sequenceOfferId,
                offerTypeData = HomeFragment.offerTypeFor(sequenceOfferId)
            )
        } else {
            getSubscriptionActivityIntent(fragment.requireContext(), null, true, source = Source.HOME)
        }
        fragment.startActivity(intent)
    }
}

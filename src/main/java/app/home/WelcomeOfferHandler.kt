/*
 * Decides, from usage days and offer flags, whether to finish the welcome flow or launch a forced
 * sequence subscription offer. It acts on one emission, then stops observing.
 */
package app.home

import androidx.lifecycle.LiveData
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.repository.SequenceOfferResolver

class WelcomeOfferHandler(private val fragment: HomeFragment, private val liveData: LiveData<*>) :
    Function1<HomeViewModel.DaysUsedWithWelcomeOfferDismissed?, Unit> {
    override fun invoke(flags: HomeViewModel.DaysUsedWithWelcomeOfferDismissed?) {
        // A null value throws NullPointerException.
        flags!!

        val displayNormalWelcomeOffer =
            !flags.isSubscribed && flags.offersEnabled
        // This is the negation of displayNormalWelcomeOffer: it is true when the user is
        // subscribed or offers are disabled. For example, not subscribed with offers enabled takes
        // the offer path.
        val displayHomeTab =
            if (displayNormalWelcomeOffer) {
                false
            } else {
                true
            }


        if (displayHomeTab) {
            fragment.welcomeFlowViewModel().complete()
        } else if (!displayHomeTab) {
            // Welcome Offers
            if (flags.isSequenceWelcomeOfferDismissed && flags.daysUsed == 0) {
                fragment.welcomeFlowViewModel().complete()
            } else {

                // A null id means no offer exists for this day count, and the flow is completed
                // instead.
                val sequenceOfferId =
                    (fragment.sequenceOfferResolverLazy.value as SequenceOfferResolver)
                        .resolveSequenceOfferId(flags.daysUsed)

                if (sequenceOfferId != null) {
                    // Launching the offer does not complete the welcome flow here.
                    fragment.startActivity(
                        getSubscriptionActivityIntent(
                            fragment.requireContext(),
                            null,
                            source = Source.FORCED,
                            sourceData = SourceData.SEQUENCE,
                            sequenceOfferId = sequenceOfferId,
                            offerTypeData = HomeFragment.offerTypeFor(sequenceOfferId)
                        )
                    )
                } else {
                    fragment.welcomeFlowViewModel().complete()
                }
            }
        }

        // This runs after every branch, so later emissions are ignored for observers that use the
        // view lifecycle as owner.
        liveData.removeObservers(fragment.viewLifecycleOwner)

    }

}

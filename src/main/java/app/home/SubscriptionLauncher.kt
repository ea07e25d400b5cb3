/*
 * Opens the subscription screen from home. It takes the intent's arguments from a resolved
 * sequence offer if there is one, and otherwise from the holiday offer given at construction.
 * Every variant uses the HOME source and INSIGHTS_PERMANENT screen type.
 */
package app.home

import android.content.Intent
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import com.fenrolor.pdcore.viewmodel.HomeDataState

class SubscriptionLauncher(
    private val fragment: HomeFragment,
    private val state: HomeDataState,
    private val offer: HolidayOffer
) : Function1<String, Unit> {
    override fun invoke(key: String) {
        // The offer id is resolved from the state's enabled-features days-used count. The key
        // passed to invoke is not used.
        val sequenceOfferId = fragment.sequenceOfferResolver.value
            .resolveSequenceOfferId(state.enabledFeatures.daysUsed)

        val subscriptionIntent =
            when (sequenceOfferId) {
                // A resolved id supplies its own offer id, plus an offer type from
                // HomeFragment.offerTypeFor. Only a null id falls back to the holiday offer check.
                null -> {
                    // A non-empty holiday offer leaves the screen null, while the empty offer asks
                    // for the INSIGHTS screen.
                    if (offer != HolidayOffer.empty) {
                        fragment.requireContext().getSubscriptionActivityIntent(
                            screen = null,
                            source = Source.HOME,
                            screenType = SourceData.INSIGHTS_PERMANENT
                        )
                    } else {
                        fragment.requireContext().getSubscriptionActivityIntent(
                            screen = ScreenType.INSIGHTS,
                            source = Source.HOME,
                            screenType = SourceData.INSIGHTS_PERMANENT
                        )
                    }
                }
                else ->
                    fragment.requireContext().getSubscriptionActivityIntent(
                        screen = null,
                        source = Source.HOME,
                        screenType = SourceData.INSIGHTS_PERMANENT,
                        offerId = sequenceOfferId,
                        offerType = HomeFragment.offerTypeFor(sequenceOfferId)
                    )
            }

        subscriptionIntent.apply {
            // With CLEAR_TOP plus SINGLE_TOP, an existing subscription activity in the task is
            // reused and the activities above it are cleared.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            fragment.startActivity(this)
        }
    }
}

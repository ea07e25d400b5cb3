package app.content

import android.content.Context
import app.navigation.InsightsOrigin
import app.navigation.PaywallOrigin
import app.ui.SubscriptionNavigator

/**
 * Opens the paywall for a locked insight, from the screen the insight was shown on.
 */
class BundleStateViewModel(private val subscriptionNavigator: SubscriptionNavigator) {

    fun openPaywall(context: Context, origin: PaywallOrigin) =
        subscriptionNavigator.launchSubscriptionFlow(
            context,
            when (origin) {
                PaywallOrigin.home -> InsightsOrigin.TIMELINE
                PaywallOrigin.calendar -> InsightsOrigin.CALENDAR
                PaywallOrigin.content -> InsightsOrigin.LIBRARY
            }
        )
}

/*
 * Starts the subscription activity for an insights origin. The screen type is always the support
 * library, and the source comes from where the user started.
 */
package app.ui

import android.content.Context
import app.navigation.CoreSubscriptionNavigator
import app.navigation.InsightsOrigin
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent

class SubscriptionNavigator : CoreSubscriptionNavigator() {
    override fun launchSubscriptionFlow(context: Context, origin: InsightsOrigin) {
        context.startActivity(
                getSubscriptionActivityIntent(
                        context = context,
                        screenType = ScreenType.SUPPORT_LIBRARY,
                        source = when (origin) {
                            // Library maps to the coach source and timeline maps to home. With no
                            // else branch, any new InsightsOrigin value must be mapped here.
                            InsightsOrigin.LIBRARY -> Source.COACH
                            InsightsOrigin.TIMELINE -> Source.HOME
                            InsightsOrigin.CALENDAR -> Source.CALENDAR
                        }
                )
        )
    }
}

package app.navigation

import android.content.Context

/**
 * Opens the subscription flow for a screen of the content library; the app gives the
 * implementation.
 */
abstract class CoreSubscriptionNavigator {
    abstract fun launchSubscriptionFlow(context: Context, origin: InsightsOrigin)
}

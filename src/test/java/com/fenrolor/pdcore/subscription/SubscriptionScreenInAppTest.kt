/*
 * Opens the subscription screen with the app's own Koin graph and billing client, not
 * SubscriptionTestApp. With no store reachable, the plans never load: the yearly plan keeps its
 * progress indicator and purchase stays disabled. It then navigates to the premium explainer and
 * checks its dialog button.
 */
package com.fenrolor.pdcore.subscription

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.subscription.PremiumExplainedFragment
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The subscription screen as the running app opens it, with the app's own billing connection. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenInAppTest {

    @Test
    fun withoutTheStoreTheScreenOpensWithNoPlansToBuy() {
        val intent = getSubscriptionActivityIntent(RuntimeEnvironment.getApplication(), ScreenType.WHY_PREMIUM, source = Source.SETTINGS)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val plans = activity.binding.subscriptionPlansView.binding
        // A visible progress indicator on the vertical yearly plan means its price never arrived.
        assertEquals(View.VISIBLE, plans.verticalSubscriptionYearlyView.progressVertical.visibility)
        // Purchase is off because there is no plan to buy.
        assertFalse(plans.purchaseButton.isEnabled)

        // The premium explainer in its graph: its button reads Continue.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_subscription) as NavHostFragment
        // Navigating by destination id puts the explainer in the same graph the screen uses.
        host.navController.navigate(R.id.premiumExplainedFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one explainer among the host's child fragments. Its dialog is
        // non-null only because the fragment shows as a dialog.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<PremiumExplainedFragment>().single().dialog!!
        assertEquals("Continue", dialog.findViewById<TextView>(R.id.continue_button).text.toString())
    }
}

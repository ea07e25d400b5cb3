package com.fenrolor.pdcore.subscription

import android.app.Application
import android.os.Looper
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionPurchaseTest {

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun theScreenShowsTheStorePlansAndAPurchaseEndsUnpaid() {
        val app = SubscriptionTestApp("buyer")
        val gate = mutableListOf<Boolean>()
        app.premiumGate().observeForever { gate += it }
        val intent = getSubscriptionActivityIntent(RuntimeEnvironment.getApplication(), ScreenType.OB_GYN, source = Source.SETTINGS)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val plans = activity.binding.subscriptionPlansView.binding
        assertTrue(plans.subscriptionYearlyView.priceTextView.text.contains("€29.99"))
        assertTrue(plans.subscriptionMonthlyView.priceTextView.text.contains("€4.99"))
        // The two plans sit side by side, neither over the other.
        assertTrue(plans.subscriptionYearlyView.root.left >= plans.subscriptionMonthlyView.root.right && plans.subscriptionMonthlyView.root.width > 0)

        plans.purchaseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The store's billing flow ran and the user came back without paying: nothing is queued,
        // the screen stays open and the premium gate stays closed.
        assertEquals(1, app.store.launchedFlows)
        assertTrue(app.queuedCommands().isEmpty())
        assertFalse(activity.isFinishing)
        assertFalse(gate.any { it })
    }
}

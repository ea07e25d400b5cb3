package com.fenrolor.pdcore.subscription

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.BillingClient
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.start.screenPng
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.settings.SettingsFragment
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.GlobalContext
import standin.billing.PlayStore

/**
 * The start's signed-in route to premium, on the start's store stand-in: the welcome offer the
 * first home opens shows its discounted yearly price; settings -> Get Premium
 * shows the store's plans with their prices, side by side with the chosen one outlined; SUBSCRIBE
 * launches the store's billing flow, which the user leaves unpaid, and premium stays locked.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionPurchaseTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun getPremiumShowsTheStorePlansAndAPurchaseEndsUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)
        // The first home opens the day's offer: the welcome offer, whose surprise is 65 % off the
        // first year of the store's €29.99.
        var opened: MainActivity? = null
        val welcome = StartRoute.run(app, maxSteps = 3) { _, activity -> if (activity is MainActivity) opened = activity } as SubscriptionActivity
        fun nodes() = (welcome.binding.sequenceView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString() to it.config.getOrNull(SemanticsActions.OnClick) }
        nodes().first { it.first.equals("Show me", ignoreCase = true) && it.second != null }.second!!.action!!.invoke()
        StartRoute.settle()
        screenPng(welcome, "subscription-welcome-offer")
        assertTrue(nodes().toString(), nodes().any { it.first.contains("€10.50") })
        val main = opened!!
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.settings
        StartRoute.settle()
        val settings = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        // What else home opened on its own (the tutorial) is left aside.
        while (shadowOf(main).nextStartedActivity != null) Unit
        while (shadowOf(app).nextStartedActivity != null) Unit

        settings.requireView().findViewById<View>(R.id.id_7f0a070b).performClick()
        val offer = StartRoute.run(app, maxSteps = 1, start = shadowOf(main).nextStartedActivity) as SubscriptionActivity
        screenPng(offer, "subscription-get-premium")

        val plans = offer.binding.subscriptionPlansView.binding
        assertTrue(plans.subscriptionYearlyView.priceTextView.text.contains("€29.99"))
        assertTrue(plans.subscriptionMonthlyView.priceTextView.text.contains("€4.99"))
        // The two plans sit side by side; the yearly one is chosen and outlined.
        assertTrue(plans.subscriptionYearlyView.root.left >= plans.subscriptionMonthlyView.root.right && plans.subscriptionMonthlyView.root.width > 0)
        assertTrue(plans.subscriptionYearlyView.root.isSelected)
        assertFalse(plans.subscriptionMonthlyView.root.isSelected)
        assertTrue(plans.purchaseButton.isEnabled)

        plans.purchaseButton.performClick()
        StartRoute.settle()

        // The store's billing flow was launched and the user came back without paying: the screen
        // stays open (a purchase closes it) and the report row still asks for premium.
        assertTrue(GlobalContext.get().get<BillingClient>() is PlayStore)
        assertNotNull(offer.viewModel.billingFlowParams.value)
        assertFalse(offer.isFinishing)
        settings.requireView().findViewById<View>(R.id.id_7f0a0620).performClick()
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}

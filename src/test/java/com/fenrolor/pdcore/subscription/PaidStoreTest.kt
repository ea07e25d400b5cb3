package com.fenrolor.pdcore.subscription

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SubscriptionActivity
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.billing.PlayStore

/** The store where the user pays: it exists only here. */
class PaidStore(purchases: PurchasesUpdatedListener) : PlayStore(purchases) {
    /**
     * Ignores the activity and params: every launch reports the same purchase of PRODUCT,
     * whichever plan was chosen.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // purchaseState 1 is Play Billing's PURCHASED state, so the purchase counts as paid and,
        // being acknowledged, needs no acknowledge call.
        val purchase = Purchase(
            """{"productId":"$PRODUCT","productIds":["$PRODUCT"],"purchaseToken":"receipt-1","purchaseState":1,"acknowledged":true}""",
            "signature"
        )
        // The listener runs synchronously, before the flow returns, so the purchase reaches the
        // repository inside the click itself.
        purchases.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), listOf(purchase))
        return result(BillingClient.BillingResponseCode.OK)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaidStoreTest {

    /**
     * SubscriptionTestApp starts Koin globally and signs a user in; both must be undone here, or
     * the next test's startKoin throws because Koin is already started.
     */
    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        stopKoin()
    }

    @Test
    fun aPaidPurchaseQueuesThePurchaseCommandAndTheGateOpensOnTheServersAnswer() {
        val app = SubscriptionTestApp("payer", ::PaidStore)
        val gate = mutableListOf<Boolean>()
        // observeForever records every emission without a lifecycle owner, so the gate's whole
        // history can be checked.
        app.premiumGate().observeForever { gate += it }
        val intent = getSubscriptionActivityIntent(RuntimeEnvironment.getApplication(), ScreenType.OB_GYN, source = Source.SETTINGS)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.binding.subscriptionPlansView.binding.purchaseButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails the test unless exactly one queued command carries this user's uid.
        val command = app.queuedCommands().single()
        assertTrue(command.values.contains("receipt-1"))
        assertTrue(command.values.contains(PlayStore.PRODUCT))
        assertTrue(command.values.contains("yearly-tag, yearly-trial-tag"))
        assertTrue(activity.isFinishing)
        // The gate may not have emitted yet; no emission counts as a shut gate.
        assertEquals(false, gate.lastOrNull() ?: false)

        // The backend answers the queued command by marking the subscription active.
        app.firestoreService.subscriptionDocument().set(mapOf("isActive" to true))
        // Drains the main looper so the Firestore change reaches the gate before the last
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, gate.last())
    }
}

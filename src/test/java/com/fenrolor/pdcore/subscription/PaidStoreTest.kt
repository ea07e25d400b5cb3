package com.fenrolor.pdcore.subscription

import android.app.Application
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.fenrolor.pdcore.repository.SubscriptionAnalyticData
import com.fenrolor.pdcore.repository.SubscriptionRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store set to paid exists only here: the test hands the repository a bought subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaidStoreTest {

    @Test
    fun aPaidPurchaseQueuesThePurchaseCommandWithTheOfferTags() {
        val commands = RecordingCommandsService()
        val repository = SubscriptionRepositoryImpl(commands)
        repository.addSubscriptionPurchaseData(SubscriptionAnalyticData(listOf("yearly", "trial"), "9.99 EUR"))
        val paid = Purchase(
            """{"productId":"subscription_content","productIds":["subscription_content"],"purchaseToken":"token-1","purchaseState":1,"acknowledged":true}""",
            "signature"
        )

        repository.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), listOf(paid)
        )

        assertEquals(listOf(Triple("token-1", "subscription_content", "yearly, trial")), commands.purchases)
    }
}

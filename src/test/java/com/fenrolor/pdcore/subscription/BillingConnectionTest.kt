/*
 * Starts a billing connection with a SubscriptionRepository built in place, which only records
 * purchase updates, and checks the store's answer under Robolectric. The setup listener keeps the
 * result it is given. After the main looper is idled, that result must be present and not OK, and
 * no purchase update may have reached the repository.
 */
package com.fenrolor.pdcore.subscription

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.support.BillingConnectionImpl
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.fenrolor.pdcore.repository.SubscriptionAnalyticData
import com.fenrolor.pdcore.repository.SubscriptionRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingConnectionTest {

    @Test
    fun theStoreAnswersUnpaidAndNoPurchaseReachesTheRepository() {
        val updates = mutableListOf<List<Purchase>?>()
        // Only onPurchasesUpdated records anything, and it records even a null list, so an empty
        // updates list means that callback never ran.
        val repository = object : SubscriptionRepository {
            override fun setup(billingClient: BillingClient) = Unit
            override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
                updates += purchases
            }
            override fun getPurchaseSuccessfulData(): LiveData<Pair<Purchase, SubscriptionAnalyticData?>> = MutableLiveData()
            override fun addSubscriptionPurchaseData(data: SubscriptionAnalyticData) = Unit
        }
        val connection = BillingConnectionImpl(RuntimeEnvironment.getApplication(), repository)
        // Stays null until onBillingSetupFinished runs; setup!! below fails the test if that
        // callback never came.
        var setup: BillingResult? = null

        connection.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                setup = billingResult
            }

            override fun onBillingServiceDisconnected() {}
        })
        // Idling the main looper runs whatever the connection posted there before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotEquals(BillingResponseCode.OK, setup!!.responseCode)
        assertTrue(updates.isEmpty())
    }
}

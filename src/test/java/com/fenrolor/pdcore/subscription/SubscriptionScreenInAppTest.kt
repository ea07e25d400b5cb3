package com.fenrolor.pdcore.subscription

import android.os.Looper
import android.view.View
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
        assertEquals(View.VISIBLE, plans.verticalSubscriptionYearlyView.progressVertical.visibility)
        assertFalse(plans.purchaseButton.isEnabled)
    }
}

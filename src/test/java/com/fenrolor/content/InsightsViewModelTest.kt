/*
 * Loads insights by id through the InsightsViewModel from Koin. The result keeps the order of the
 * ids asked for, drops an id with nothing behind it, and carries each model's premium flag.
 */
package com.fenrolor.content

import android.os.Looper
import app.insights.InsightsViewModel
import com.fenrolor.content.data.models.InsightModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InsightsViewModelTest {

    @Test
    fun insightsPutInTheDatabaseLoadInTagOrderWithTheSubscriptionState() {
        val viewModel = get<InsightsViewModel>(InsightsViewModel::class.java)

        // Three ids go in and two models come out: ins-missing yields nothing, and the other two
        // keep the requested order.
        val insights = viewModel.loadInsights(listOf("ins-water", "ins-missing", "ins-sleep"))
        insights.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(InsightModel(title = "Drink water"), InsightModel(title = "Sleep well", premium = true)),
            insights.value
        )
    }
}

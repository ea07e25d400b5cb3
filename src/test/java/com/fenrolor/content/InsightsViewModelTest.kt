package com.fenrolor.content

import android.app.Application
import android.content.Context
import android.os.Looper
import app.content.firebase.ContentSource
import app.content.firebase.InsightsDataSource
import app.insights.InsightsViewModel
import com.fenrolor.content.data.models.InsightModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightsViewModelTest {

    @Test
    fun insightsPutInTheDatabaseLoadInTagOrderWithTheSubscriptionState() {
        val database = FirebaseDatabase.getInstance()
        database.getReference("/content/en/insights/main/ins-sleep").setValue(mapOf("title" to "Sleep well", "premium" to true))
        database.getReference("/content/en/insights/main/ins-water").setValue(mapOf("title" to "Drink water"))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("insights", Context.MODE_PRIVATE)
        val viewModel = InsightsViewModel(
            InsightsDataSource(listOf("en"), database, prefs),
            ContentSource(listOf("en"), FirebaseAuth.getInstance(), database, FirebaseFirestore.getInstance())
        )

        val insights = viewModel.loadInsights(listOf("ins-water", "ins-missing", "ins-sleep"))
        insights.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf(InsightModel(title = "Drink water"), InsightModel(title = "Sleep well", premium = true)),
            insights.value
        )
    }
}

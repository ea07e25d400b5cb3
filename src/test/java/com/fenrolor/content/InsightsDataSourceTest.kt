/*
 * Checks InsightsDataSource, built with a language list, the Firebase database and a private
 * SharedPreferences file. The ids read for a tag arrive through LiveData. getCachedInsights then
 * keeps the first ids it gets for a key on that day and returns them even when later called with
 * different ones.
 */
package com.fenrolor.content

import android.app.Application
import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.content.firebase.InsightsDataSource
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightsDataSourceTest {

    /**
     * A named preferences file of the test application, passed to the data source as its store.
     */
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("insights-test", Context.MODE_PRIVATE)

    @Test
    fun insightIdsOfATagAreReadAndKeptForTheDay() {
        // The default locale is fixed so the run does not depend on the machine it runs on.
        Locale.setDefault(Locale.ENGLISH)
        val dataSource = InsightsDataSource(listOf("en"), FirebaseDatabase.getInstance(), prefs)

        val ids = dataSource.getInsightsByTag("diary-fertile")
        ids.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("ins-fertile"), ids.value)
        assertEquals(ids.value, dataSource.getCachedInsights("diary", ids.value!!))
        // A later, different answer on the same day gives the cached ids.
        assertEquals(listOf("ins-fertile"), dataSource.getCachedInsights("diary", listOf("insight-c")))
    }
}

package com.fenrolor.content

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import app.coach.CoachViewModel
import app.content.firebase.ContentSource
import app.shared.AnalyticsHost
import app.ui.ContentNavigator
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentPlayerTest {

    private val events = mutableListOf<String>()

    @Before
    fun startGraph() {
        startKoin {
            modules(module {
                single { ContentSource(listOf("en"), FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(), FirebaseFirestore.getInstance()) }
                viewModel { CoachViewModel(get()) }
                single<AnalyticsHost> {
                    object : AnalyticsHost {
                        override fun trackEventWithData(data: Bundle, eventName: String, screenClass: String) {
                            events += eventName
                        }
                    }
                }
            })
        }
    }

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun aWebLinkPutInTheDatabaseOpensInThePlayer() {
        FirebaseDatabase.getInstance().getReference("/content/en/weblinks/webl-cycle").setValue(
            mapOf("title" to "Your cycle explained", "url" to "https://example.org/cycle")
        )
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()

        ContentNavigator().navigateToBundle(home, true, "webl-cycle", CoreNavigator.ContentType.WEBLINK)
        val started = shadowOf(home).nextStartedActivity
        val controller = Robolectric.buildActivity(ContentActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = controller.get().findViewById<WebView>(R.id.web_view)
        assertEquals("https://example.org/cycle", shadowOf(webView).lastLoadedUrl)

        controller.pause().stop().destroy()
        assertTrue("content_web_opened" in events)
    }
}

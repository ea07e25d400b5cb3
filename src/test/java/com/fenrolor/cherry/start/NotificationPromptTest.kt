/*
 * Runs NotificationPromptActivity under a plain Application, so none of the app's startup runs and
 * no Koin graph exists. Each test starts its own Koin holding only an analytics proxy that records
 * event names into events, and the @After method stops it so the next test's startKoin can start
 * again.
 */
package com.fenrolor.cherry.start

import android.app.Application
import android.os.Bundle
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.notification.NotificationPromptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationPromptTest {

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's event
     * names.
     */
    private val events = mutableListOf<String>()

    @Before
    fun startKoin() {
        val analytics = object : PeriodCoreAnalyticsProxy {
            override fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle) {
                events += name
            }

            override fun sendPeriodCoreScreenView(name: String) = Unit
        }
        // startKoin throws if a Koin application is already running, which is why stop() ends it
        // after every test.
        startKoin { modules(module { single<PeriodCoreAnalyticsProxy> { analytics } }) }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun withNotificationsAlreadyAllowedOkClosesThePrompt() {
        // The application's theme is set before the activity is built, so the activity inflates
        // its views with AppTheme.
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme)
        val activity = Robolectric.buildActivity(NotificationPromptActivity::class.java).setup().get()
        // Setup alone sends exactly one analytics event.
        assertEquals(listOf("onboarding_end"), events)

        activity.findViewById<android.view.View>(R.id.ok_button).performClick()

        assertTrue(activity.isFinishing)
    }
}

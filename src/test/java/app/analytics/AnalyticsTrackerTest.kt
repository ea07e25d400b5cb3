package app.analytics

import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.fenrolor.onboarding.core.base.OnboardingAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import timber.log.Timber

/**
 * Events and screen views sent through the proxies the app's Koin graph hands out go through the
 * one AnalyticsTracker to Firebase Analytics: the tracker records what it logged (Timber tag
 * "analytics"), and Firebase Analytics (tag "FA") takes the screen view of the screen in front.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    private val logged = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (tag == "analytics") logged.add(message)
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun screenViewAndEventReachFirebaseAnalytics() {
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        Timber.plant(tree)
        val koin = GlobalContext.get()
        val onboarding = koin.get<OnboardingAnalyticsProxy>()
        val periodCore = koin.get<PeriodCoreAnalyticsProxy>()
        assertSame(koin.get<AnalyticsTracker>(), onboarding)
        assertSame(onboarding, periodCore)
        // A screen in front: Firebase Analytics takes screen views only from a resumed activity.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()

        onboarding.sendOnboardingScreenView("HeightFragment")
        periodCore.sendPeriodCoreAnalyticsEvent("data_deleted", "SettingsFragment", Bundle().apply { putString("source", "cycles") })

        assertTrue(logged.toString(), "screen_view -> HeightFragment" in logged)
        val event = logged.single { it.startsWith("data_deleted -> ") }
        assertTrue(event, event.contains("source=cycles") && event.contains("screen_name=SettingsFragment"))
        // Firebase Analytics works on its own thread.
        var taken = false
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            taken = ShadowLog.getLogsForTag("FA").any { it.msg == "Logging screen view with name, class: HeightFragment, HeightFragment" }
            if (taken) break
            Thread.sleep(100)
        }
        assertTrue(ShadowLog.getLogsForTag("FA").joinToString("\n") { it.msg }, taken)
    }
}

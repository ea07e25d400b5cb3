package app.analytics

import android.os.Bundle
import com.fenrolor.onboarding.core.base.OnboardingAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AnalyticsTrackerTest {

    @Test
    fun explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        org.robolectric.shadows.ShadowLog.setLoggable("FA", android.util.Log.VERBOSE)
        org.robolectric.shadows.ShadowLog.setLoggable("FA-SVC", android.util.Log.VERBOSE)
        val app = RuntimeEnvironment.getApplication()
        val service = org.robolectric.Robolectric.buildService(com.google.android.gms.measurement.AppMeasurementService::class.java).create().get()
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
            android.content.ComponentName(app, com.google.android.gms.measurement.AppMeasurementService::class.java),
            service.onBind(android.content.Intent("com.google.android.gms.measurement.START")))
        val koin = GlobalContext.get()
        val seen = Collections.synchronizedList(mutableListOf<String>())
        val onb = koin.get<OnboardingAnalyticsProxy>()
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { origin, name, params, _ -> seen.add("$origin $name $params") }
        val act = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(200) }
        println("MARK before tracker calls")
        onb.sendOnboardingScreenView("HeightFragment")
        koin.get<PeriodCoreAnalyticsProxy>().sendPeriodCoreAnalyticsEvent("data_deleted", "SettingsFragment", Bundle().apply { putString("source", "cycles") })
        println("MARK after tracker calls")
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(app).logEvent("direct_event", Bundle().apply { putString("k", "v") })
        println("MARK after direct")
        repeat(30) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(200)
        }
        println("SEEN " + seen)
        Thread.getAllStackTraces().forEach { (t, st) -> if (t.name.contains("easure") || t.name.contains("pool")) println("THREAD ${t.name} ${t.state}\n  " + st.take(12).joinToString("\n  ")) }
        println("DBS " + app.databaseList().toList())
    }
}

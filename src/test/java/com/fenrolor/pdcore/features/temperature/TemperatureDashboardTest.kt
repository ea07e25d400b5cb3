/*
 * Saves two logged temperatures through the notes repository, switches the user to Fahrenheit, and
 * opens the main navigation graph at the temperature dashboard inside a bare FragmentActivity. The
 * dashboard shows only the newer entry, converted to Fahrenheit and formatted for the US locale.
 * Clicking its second tab puts it in monthly mode. This test starts no Koin context of its own, so
 * getKoin needs one that is already running when the test application is created.
 */
package com.fenrolor.pdcore.features.temperature

import android.graphics.Typeface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import java.util.Locale
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The temperature dashboard shows the newest logged temperature in the user's unit; its month tab reopens it monthly. */
@RunWith(RobolectricTestRunner::class)
class TemperatureDashboardTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun newestTemperatureIsShownAndMonthTabSwitchesMode() {
        // The expected value and date strings below assume US formatting, so the locale is set
        // before any view is built.
        Locale.setDefault(Locale.US)
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"temperature-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        val notes = getKoin().get<NotesEventRepository>()
        getKoin().get<UserInfoRepository>().setTemperatureAsCelsius(false)
        val older = LocalDate(2025, 5, 2)
        val newer = LocalDate(2025, 5, 3)
        notes.save(older, NotesEvent(older, temperature = 36.5))
        // 37.0 °C converts as 37 × 9/5 + 32 = 98.6 °F, the expected label; the older 36.5 °C would
        // read 97.7 °F.
        notes.save(newer, NotesEvent(newer, temperature = 37.0))
        looper.idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        // The start destination is changed before setGraph, so the controller opens the dashboard
        // directly.
        graph.setStartDestination(R.id.temperatureDashboardFragment)
        host.navController.setGraph(graph, null)
        looper.idle()

        // Each call reads the current primary navigation fragment, so the checks after the tab
        // click see the dashboard as it is at that point.
        fun dashboard() = host.childFragmentManager.primaryNavigationFragment as TemperatureFragment
        assertEquals("98.6 °F", dashboard().binding.logValue.text.toString())
        assertEquals("3 May, 2025", dashboard().binding.logDate.text.toString())

        dashboard().binding.secondTab.performClick()
        looper.idle()
        assertEquals(DisplayMode.Monthly, dashboard().getMode())
        // The month caption turns bold once the monthly tab is chosen.
        assertEquals(Typeface.DEFAULT_BOLD, dashboard().binding.monthCaption.typeface)
    }
}

/*
 * Runs the temperature log screen from main_graph against repositories from the global Koin
 * context, with a signed-in user and two saved days. The test saves the events, then opens a
 * NavHostFragment on measurementLogFragment with the Temperature measurement type and waits for
 * the list to fill. It lays out the list and checks the rows and their order. Finally it deletes
 * the top row and reads all events back to see which field was cleared.
 */
package com.fenrolor.pdcore.features.measurement

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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

/** The temperature history lists the logged days newest first in the user's unit; its delete button removes a day's temperature. */
@RunWith(RobolectricTestRunner::class)
class MeasurementHistoryTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun loggedTemperaturesAreListedNewestFirstAndCanBeDeleted() {
        // A fixed locale keeps the decimal point and the date text stable for the string asserts.
        Locale.setDefault(Locale.US)
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"history-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        val notes = getKoin().get<NotesEventRepository>()
        // This sets Fahrenheit display: 37.0 °C × 9/5 + 32 = 98.6 °F, and 36.5 °C gives 97.7 °F,
        // which are the texts asserted below.
        getKoin().get<UserInfoRepository>().setTemperatureAsCelsius(false)
        val first = LocalDate(2025, 5, 2)
        val second = LocalDate(2025, 5, 3)
        notes.save(first, NotesEvent(first, temperature = 36.5, weight = 60.0))
        // The later day, 3 May, is the one expected at the head of the list.
        notes.save(second, NotesEvent(second, temperature = 37.0))
        looper.idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.measurementLogFragment)
        // The bundle becomes the start destination's arguments, so the log screen opens on
        // temperatures.
        host.navController.setGraph(graph, Bundle().apply { putSerializable("measurementType", MeasurementType.Temperature) })
        looper.idle()

        val list = host.requireView().findViewById<RecyclerView>(R.id.log_history)
        // the list's diff runs on a background thread, as on a device
        repeat(100) { if ((list.adapter?.itemCount ?: 0) < 2) { Thread.sleep(20); looper.idle() } }
        // A RecyclerView creates its child rows only in a layout pass, so the rows are read after
        // measure and layout; 1000 × 2000 px leaves room for both.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("98.6 °F", "97.7 °F"), rows().map { it.findViewById<TextView>(R.id.value).text.toString() })
        assertEquals("3 May, 2025", rows()[0].findViewById<TextView>(R.id.date).text.toString())

        // Row 0 is 3 May, so the click clears the second day's temperature and leaves the first
        // day's 36.5.
        rows()[0].findViewById<android.view.View>(R.id.delete_button).performClick()
        looper.idle()
        var stored: List<NotesEvent>? = null
        // getAll is LiveData; the observer copies its latest value and the idle delivers it, so
        // stored is non-null when it is read.
        notes.getAll().observeForever(Observer { stored = it })
        looper.idle()
        assertEquals(null, stored!!.single { it.date == second }.temperature)
        assertEquals(36.5, stored!!.single { it.date == first }.temperature!!, 0.0)
    }
}

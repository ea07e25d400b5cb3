/*
 * Checks the two cycle logs that the my-diary sheet opens. Each test signs in a fresh user, saves
 * three periods through the calendar view model, hosts the main navigation graph in a bare
 * FragmentActivity, opens the sheet and taps one of its items. The main looper is idled after each
 * step because the sign-in, the save, the navigation and the clicks finish as posted work, and an
 * assert run before that would read stale state. The tests then read the opened fragment's
 * adapters and binding, or the stored periods.
 */
package com.fenrolor.cherry.ui.tormeria

import com.fenrolor.cherry.start.StartRoute
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.MyDiaryDialogFragment
import com.fenrolor.customvaluepicker.turnTo
import com.fenrolor.pdcore.features.period.AddPeriodFragment
import com.fenrolor.pdcore.repository.FirestoreService
import app.tormeria.TormeRiaViewHolder
import com.fenrolor.cyclelogbars.CycleBarData
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Three periods four weeks apart. The my-diary sheet's "past cycles" item opens the past cycles
 * log (the current cycle on top, the two past ones listed); its "predicted cycles" item opens the
 * predicted cycles log.
 */
@RunWith(RobolectricTestRunner::class)
class PastCyclesLogTest {

    /**
     * Read once per test instance, and every period date is an offset from it, so the saved
     * periods and the expected start dates always agree.
     */
    private val today = LocalDate.now()

    /**
     * Signing out after each test lets the next test's custom-token sign-in start without a user.
     */
    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    /**
     * A getter, so each use fetches the shadow of the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Saves the three periods, then opens the my-diary sheet and taps its item [item] (1 or 2). */
    private fun openFromMyDiarySheet(item: Int): NavHostFragment {
        // The nanoTime suffix gives each test its own uid, so periods saved by one test are never
        // read by another; the JSON is URL-safe Base64 without padding, as a token's middle part.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"past-cycles-${System.nanoTime()}"}""".toByteArray())
        // The token is three dot-separated parts with the encoded payload in the middle; its task
        // is not awaited, and the idles below let it complete.
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val koin = GlobalContext.get()
        // The app's remote config fetch (served by the stand-in) has been applied
        StartRoute.awaitRemoteConfig()
        // A live observer is attached because no fragment observes dataState yet.
        val calendar = koin.get<FullCalendarViewModel>()
        calendar.dataState.observeForever { }
        looper.idle()
        // Editing is opened and allowed to settle before the save, so the save happens in edit
        // mode.
        calendar.editPeriods()
        looper.idle()
        // Three five-day periods, starting 70, 42 and 14 days ago, so consecutive starts are 28
        // days apart.
        calendar.savePeriods(TreeMap(mapOf(
            today.minusDays(70) to today.minusDays(66),
            today.minusDays(42) to today.minusDays(38),
            today.minusDays(14) to today.minusDays(10)
        )), today)
        looper.idle()

        // A bare activity lets the test choose the graph's start destination itself.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        // The start destination must be set before setGraph, because setGraph navigates to it at
        // once.
        graph.setStartDestination(R.id.add_period)
        host.navController.setGraph(graph, Bundle())
        looper.idle()
        // The action shows the sheet as a dialog over the start destination.
        host.navController.navigate(R.id.openMyDiaryDialog)
        looper.idle()
        // single() fails the test unless exactly one sheet is among the host's child fragments.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<MyDiaryDialogFragment>().single()
        (if (item == 1) sheet.binding.secondItem else sheet.binding.thirdItem).rootLayout.performClick()
        looper.idle()
        // The host is returned so each test can reach both the nav controller and the opened
        // fragment.
        return host
    }

    @Test
    fun thePastCyclesLogListsThePastCycles() {
        val host = openFromMyDiarySheet(1)

        // Item 1 is the sheet's second item, which must lead to the past cycles log.
        assertEquals(R.id.past_cycles_log, host.navController.currentDestination!!.id)
        val log = host.childFragmentManager.primaryNavigationFragment as PastCyclesLogFragment
        val binding = log.binding!!
        assertEquals(View.VISIBLE, binding.separator.visibility)
        // The separator shows the current cycle, the one that started 14 days ago.
        assertEquals(today.minusDays(14), binding.separator.cycleBarData!!.startDate)
        assertEquals(View.VISIBLE, binding.list.visibility)
        val rows = log.pastCyclesAdapter.currentList.map { (it as CycleBarData).startDate }
        // The rows are sorted before the comparison, so only which cycles are listed is checked,
        // not their order in the adapter.
        assertEquals(listOf(today.minusDays(42), today.minusDays(70)), rows.sortedDescending())
        assertEquals(2, binding.list.adapter!!.itemCount)
    }

    @Test
    fun aPastPeriodsEndMovedOnTheWheelsIsSaved() {
        val host = openFromMyDiarySheet(1)
        val log = host.childFragmentManager.primaryNavigationFragment as PastCyclesLogFragment
        // The row is found by its start date because the adapter's order is not fixed by these
        // tests.
        val row = log.pastCyclesAdapter.currentList.indexOfFirst { (it as CycleBarData).startDate == today.minusDays(42) }
        val list = log.binding!!.list
        // The list is given a size and laid out so that its view holders exist;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (list.findViewHolderForAdapterPosition(row) as TormeRiaViewHolder).binding.cycleBar.performClick()
        looper.idle()

        assertEquals(R.id.add_period, host.navController.currentDestination!!.id)
        val editor = host.childFragmentManager.primaryNavigationFragment as AddPeriodFragment
        val save = editor.requireView().findViewById<View>(R.id.save_period)
        // With the dates unchanged, save starts disabled.
        assertEquals(false, save.isEnabled)
        val end = editor.requireView().findViewById<com.fenrolor.customvaluepicker.ExpandableDatePicker>(R.id.end_date_picker)
        // The end moves from 38 to 37 days ago, one day later than saved.
        end.getPicker()!!.turnTo(today.minusDays(37))
        looper.idle()
        assertEquals(true, save.isEnabled)
        save.performClick()
        looper.idle()

        // Filled by the listener below; if the read fails it stays empty and the assert fails.
        var ends: List<String?> = emptyList()
        GlobalContext.get().get<FirestoreService>().periodCollection(false).get().addOnSuccessListener { ends = it.documents.map { d -> d.getString("endedOn") } }
        // The idle lets the query's success listener run before ends is read.
        looper.idle()
        // LocalDate.toString gives the ISO form, which is compared with the stored endedOn
        // strings.
        assertEquals(true, today.minusDays(37).toString() in ends)
    }

    @Test
    fun thePredictedCyclesLogListsCyclesEveryFourWeeks() {
        val host = openFromMyDiarySheet(2)

        assertEquals(R.id.predicted_cycles_log, host.navController.currentDestination!!.id)
        val log = host.childFragmentManager.primaryNavigationFragment as PredictedCyclesLogFragment
        val starts = log.predictedCyclesAdapter.currentList.map { (it as CycleBarData).startDate }
        // The last period started 14 days ago, so the first prediction is 28 days later, 14 days
        // from today.
        assertEquals(today.plusDays(14), starts.min())
        // For starts at +14, +42 and +70 days the gaps are 28 and 28, and the set collapses them
        // to {28}; any other gap adds a second value.
        assertEquals(setOf(28), starts.sorted().zipWithNext { a, b -> org.joda.time.Days.daysBetween(a, b).days }.toSet())
        assertEquals(starts.size, log.binding!!.predictionCycleList.adapter!!.itemCount)
    }
}

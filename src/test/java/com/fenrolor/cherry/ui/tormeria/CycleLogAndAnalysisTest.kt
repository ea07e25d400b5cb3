/*
 * Saves three five-day periods four weeks apart through the calendar view model before each test,
 * as a new signed-in user. The tests then read the cycle log and the analysis from their Koin view
 * models. The values() helper observes a LiveData forever and idles the main looper, returning
 * every value emitted so far. Tests use the last value as the current state. Dates are all
 * relative to `today`, so the expected numbers do not depend on the day the tests run.
 */
package com.fenrolor.cherry.ui.tormeria

import com.fenrolor.cherry.start.StartRoute
import android.os.Looper
import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.utils.Info
import com.fenrolor.pdcore.viewmodel.AnalysisDataState
import com.fenrolor.pdcore.viewmodel.AnalysisViewModel
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Three periods four weeks apart, saved through the calendar, as the cycle log and the cycle
 * analysis of the running app see them.
 */
@RunWith(RobolectricTestRunner::class)
class CycleLogAndAnalysisTest {

    private val today = LocalDate.now()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * The observer is never removed, so a later call adds a second observer and collects only the
     * values emitted after it.
     */
    private fun <T> LiveData<T>.values(): List<T> = mutableListOf<T>().also { values ->
        observeForever { values.add(it) }
        looper.idle()
    }

    @Before
    fun saveThreePeriods() {
        // The uid includes System.nanoTime(), so each test signs in a user with no stored periods.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"cycle-log-${System.nanoTime()}"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val koin = GlobalContext.get()
        // The app's remote config fetch (served by the stand-in) has been applied
        StartRoute.awaitRemoteConfig()
        val calendar = koin.get<FullCalendarViewModel>()
        // The calendar's state is observed before editing starts. savePeriods must return true,
        // and the test fails otherwise.
        calendar.dataState.values()
        calendar.editPeriods()
        looper.idle()
        // The periods start 70, 42 and 14 days ago, each covering five days counting both ends,
        // which puts their starts 28 days apart.
        assertTrue(calendar.savePeriods(TreeMap(mapOf(
            today.minusDays(70) to today.minusDays(66),
            today.minusDays(42) to today.minusDays(38),
            today.minusDays(14) to today.minusDays(10)
        )), today))
        looper.idle()
    }

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun theCycleLogListsPastAndPredictedCycles() {
        val state = GlobalContext.get().get<TormeRiaViewModel>().dataState.values().last() as TormeRiaDataState.Cycles

        // The past starts are sorted before comparing, so the order of the state's list does not
        // matter.
        assertEquals(listOf(today.minusDays(70), today.minusDays(42)), state.pastCycles.map { it.start }.sorted())
        assertEquals(today.minusDays(14), state.currentCycle.start)
        // Predicted cycles follow the usual 28-day rhythm from the current one.
        assertTrue(state.futureCycles.isNotEmpty())
        assertTrue(state.futureCycles.all { it is Info.Cycle && it.prediction })
        // The current cycle starts 14 days ago, so the earliest predicted start is 28 days later,
        // 14 days from today.
        assertEquals(today.plusDays(14), state.futureCycles.minOf { it.start })
        assertEquals(28, state.usualCycleLength)
    }

    @Test
    fun theAnalysisShowsAveragesAndStaysLockedWithoutSubscription() {
        val analysis: AnalysisDataState = GlobalContext.get().get<AnalysisViewModel>().analysisInfo.values().last()!!

        assertEquals(28, analysis.averageCycleLength)
        // Each period runs from day N to day N minus 4, both ends included, which gives 5 days.
        assertEquals(5, analysis.averagePeriodLength)
        assertEquals(28, analysis.shortestCycleLength)
        assertEquals(28, analysis.longestCycleLength)
        // Two finished cycles, from day -70 to -42 and from -42 to -14, are both 28 days long.
        // That makes the shortest, longest and average all 28.
        assertEquals(2, analysis.regularCyclesCount)
        assertFalse(analysis.hasSubscription)
    }

    @Test
    fun theAnalysisCountsEveryPeriodWhenThereAreFewerThanThirteen() {
        val analysis: AnalysisDataState = GlobalContext.get().get<AnalysisViewModel>().analysisInfo.values().last()!!

        // With three periods, all of them are counted.
        assertEquals(3, analysis.regularPeriodsCount)
    }

    @Test
    fun removingAPeriodThatIsNoLongerStoredChangesNothing() {
        val cycleLog = GlobalContext.get().get<TormeRiaViewModel>()
        cycleLog.dataState.values()

        // No saved period starts 100 days ago, so the three stored periods are left as they are.
        cycleLog.removePeriod(today.minusDays(100))
        looper.idle()

        assertEquals(3, (cycleLog.dataState.values().last() as TormeRiaDataState.Cycles).periods.size)
    }
}

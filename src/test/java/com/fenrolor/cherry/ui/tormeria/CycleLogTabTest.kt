package com.fenrolor.cherry.ui.tormeria

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.main.MainActivity
import app.tormeria.TormeRiaViewHolder
import com.fenrolor.cyclelogbars.CircularCycleBarView
import com.fenrolor.cyclelogbars.CycleBarData
import com.fenrolor.pdcore.utils.Info
import com.fenrolor.pdcore.viewmodel.CalendarDataState
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.fenrolor.cherry.start.screenPng
import kotlin.math.cos
import kotlin.math.sin

/**
 * A signed-in user with periods opens the cycle log tab from home's cycle-phase cards (the bottom
 * bar's cycle log tab): the ring shows the current cycle and its day, the past cycles are listed
 * (at most four, with the note to the past cycles log beyond that), the averages header and the
 * predicted cycles; a past cycle's Edit opens the calendar in edit mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CycleLogTabTest {

    private val today = LocalDate.now()

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    /** Signs a user up, saves [periods] through the calendar and opens the cycle log tab. */
    private fun openCycleLog(periods: Map<LocalDate, LocalDate>): TormeRiaFragment {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann${System.nanoTime()}@example.com", "secret123") is UserState.Registered)
        val main = StartRoute.run(app, maxSteps = 2) as MainActivity
        // The app's remote config fetch (served by the stand-in) has been applied
        StartRoute.awaitRemoteConfig()
        val calendarViewModel = GlobalContext.get().get<FullCalendarViewModel>()
        calendarViewModel.dataState.observeForever { }
        calendarViewModel.editPeriods()
        StartRoute.settle()
        assertTrue(calendarViewModel.savePeriods(TreeMap(periods), today))
        calendarViewModel.cancelEditing()

        // Home's cycle-phase cards open the cycle log through the bottom bar's tab.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as HomeFragment).homeContent.cyclePhaseListView.onTormeRia!!.invoke()
        StartRoute.settle()
        assertEquals(R.id.symptom_log, main.navController.currentDestination?.id)
        assertEquals(R.id.symptom_log, main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
        return host.childFragmentManager.primaryNavigationFragment as TormeRiaFragment
    }

    @Test
    fun theCycleLogTabShowsTheCurrentCycleAndThePastOnes() {
        val log = openCycleLog(mapOf(
            today.minusDays(70) to today.minusDays(66),
            today.minusDays(42) to today.minusDays(38),
            today.minusDays(14) to today.minusDays(10)
        ))
        val binding = log.binding!!

        assertEquals(View.VISIBLE, binding.cycleBar.visibility)
        assertEquals(today.minusDays(14), binding.cycleBar.data.startDate)
        // Day 15 of the cycle: the start day counts as day 1.
        assertEquals("15", binding.cycleBarDay.text.toString())
        val past = log.pastCyclesAdapter.currentList.map { (it as CycleBarData).startDate }
        assertEquals(listOf(today.minusDays(42), today.minusDays(70)), past)
        assertEquals(View.VISIBLE, binding.rvPastCycles.visibility)
        assertEquals(View.GONE, binding.note.visibility)
        // Two past cycles of four weeks each: the averages header shows.
        assertEquals(View.VISIBLE, binding.header.root.visibility)
        assertEquals("28 days", binding.header.title.text.toString())
        assertEquals(View.VISIBLE, binding.panel.visibility)
        assertTrue(log.predictedCyclesAdapter.currentList.isNotEmpty())
    }

    @Test
    fun moreThanFourPastCyclesListFourAndShowTheNote() {
        val periods = (0..6).associate { today.minusDays(14 + 28 * it) to today.minusDays(10 + 28 * it) }
        val log = openCycleLog(periods)

        assertEquals(4, log.pastCyclesAdapter.currentList.size)
        assertEquals(View.VISIBLE, log.binding!!.note.visibility)
    }

    @Test
    fun editOnAPastCycleOpensTheCalendarInEditMode() {
        val log = openCycleLog(mapOf(today.minusDays(42) to today.minusDays(38), today.minusDays(14) to today.minusDays(10)))
        val main = log.requireActivity() as MainActivity
        screenPng(main, "cycles-tab-rows", log.binding!!.rvPastCycles)
        (log.binding!!.rvPastCycles.findViewHolderForAdapterPosition(0) as TormeRiaViewHolder).binding.editIcon.performClick()
        StartRoute.settle()
        screenPng(main, "cycles-tab-edit")

        assertEquals(R.id.calendar, main.navController.currentDestination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val calendar = host.childFragmentManager.primaryNavigationFragment as CalendarFragment
        assertTrue((calendar.fullCalendarViewModel.dataState.value as CalendarDataState).editMode)
    }

    @Test
    fun withoutFertileInfoTheDaysAfterThePeriodShowTheInCycleDivider() {
        val log = openCycleLog(mapOf(today.minusDays(42) to today.minusDays(38), today.minusDays(14) to today.minusDays(10)))
        log.updateCycleIcon(Info.Cycle(35, false, today.minusDays(10), null, today.minusDays(14), today.plusDays(13)))

        val shown = (log.binding!!.divider.background as BitmapDrawable).bitmap
        val inCycle = (ContextCompat.getDrawable(log.requireContext(), R.drawable.ic_info_divider_in_cycle) as BitmapDrawable).bitmap
        assertEquals(inCycle.getPixel(0, 0), shown.getPixel(0, 0))
    }

    @Test
    fun theSummaryRingIsDrawnWhole() {
        // As showCycleSummary sets it up when no cycle has been shown yet.
        val bar = CircularCycleBarView(RuntimeEnvironment.getApplication(), null)
        bar.setBarWidth(8f)
        bar.data = CycleBarData(today, today, today, today, today, today, false, 0, null, 5)
        bar.layout(0, 0, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        bar.draw(Canvas(bitmap))

        // Halfway between the first two of the 28 dots, on the ring (radius 3/8 of the width).
        val angle = Math.toRadians(-60.0 + 300.0 / 27 / 2)
        assertNotEquals(0, bitmap.getPixel((120 + 90 * cos(angle)).toInt(), (120 + 90 * sin(angle)).toInt()) ushr 24)
    }

    @Test
    fun aRingWhoseDateLiesAfterTheCycleIsDrawn() {
        val bar = CircularCycleBarView(RuntimeEnvironment.getApplication(), null)
        // Today is two days past the cycle's last day, so it falls on no dot.
        bar.data = CycleBarData(today, today, today.minusDays(30), today.minusDays(2), today.minusDays(26), today.minusDays(2), true, 29, null)
        bar.layout(0, 0, 240, 240)
        bar.draw(Canvas(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)))
    }
}

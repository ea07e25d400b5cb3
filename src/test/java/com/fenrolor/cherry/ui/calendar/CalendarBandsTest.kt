/*
 * Signs a user in, saves two five-day periods through FullCalendarViewModel and feeds the last
 * state it emits into a standalone FullCalendarView, whose day cells should then show period,
 * prediction and fertile backgrounds. Each Looper idle lets the main-thread work queued by the
 * step before it run before the next step. Backgrounds are compared by Drawable constant state
 * against the app's drawables. The second test calls SegmentResolver directly, with no view or
 * view model.
 */
package com.fenrolor.cherry.ui.calendar

import com.fenrolor.cherry.start.StartRoute
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.R
import app.calendar.week.CalendarData
import app.calendar.week.CalendarMode
import app.calendar.week.WeekRow
import app.ui.views.DayCellViews
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.pdcore.features.segment.SegmentResolver
import com.fenrolor.pdcore.viewmodel.CalendarDataState
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Two periods saved through the calendar's view model come back as period, prediction and fertile
 * bands in the full calendar's day cells.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarBandsTest {

    /**
     * Every date in both tests is an offset from this, so the tests pass on any calendar day.
     */
    private val today = LocalDate.now()

    /**
     * Signs out after each test so the signed-in user does not carry over into the next one.
     */
    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun savedPeriodsShowAsPeriodPredictionAndFertileBands() {
        // The token's middle part: the uid JSON, base64url-encoded without padding.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"calendar-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val looper = shadowOf(Looper.getMainLooper())
        val koin = GlobalContext.get()
        // The app's remote config fetch (served by the stand-in) has been applied
        StartRoute.awaitRemoteConfig()
        val viewModel = koin.get<FullCalendarViewModel>()
        val states = mutableListOf<CalendarDataState?>()
        // observeForever keeps dataState active, so it emits, and records each emission; only the
        // last one is read below.
        viewModel.dataState.observeForever { states.add(it) }
        looper.idle()
        viewModel.editPeriods()
        looper.idle()
        // Two periods, days -40 to -36 and -12 to -8, each five days inclusive, with starts 28
        // days apart; savePeriods must return true.
        assertTrue(viewModel.savePeriods(TreeMap(mapOf(today.minusDays(40) to today.minusDays(36), today.minusDays(12) to today.minusDays(8))), today))
        looper.idle()
        // The state after the save; the !! fails the test if the last emission was null.
        val state = states.last()!!

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calendar = FullCalendarView(activity)
        calendar.setDatesAndSegments(CalendarData(state.sexDates, state.noteDates, state.periods, state.periodPredictions,
            state.fertilityPeriods, state.ovulationDays, state.pregnancies, state.weekIndicatorDates))

        // Finds the WeekRow that holds the date and creates and binds its view holder by hand, so
        // no layout pass is needed. It then takes the cell at the date's index in weekDays. A date
        // outside every row gives position -1 and fails.
        fun background(date: LocalDate): Any? {
            val adapter = calendar.calendarAdapter
            val position = adapter.rows.indexOfFirst { it is WeekRow && date in it.weekDays }
            val holder = adapter.onCreateViewHolder(calendar, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            val cell = (holder.itemView as ViewGroup).getChildAt((adapter.rows[position] as WeekRow).weekDays.indexOf(date))
            return DayCellViews.bind(cell).secretsPanel.background?.constantState
        }
        // getDrawable returns a new Drawable on each call, so identity is checked through the
        // constant state.
        fun drawable(id: Int) = ResourcesCompat.getDrawable(activity.resources, id, null)!!.constantState

        // TreeMap keys are in ascending order, so this is the earliest predicted day after today.
        val prediction = state.periodPredictions.keys.first { it > today }
        val fertile = state.fertilityPeriods.entries.first { it.key > today }.key
        assertEquals(drawable(R.drawable.future), background(prediction))
        assertEquals(drawable(R.drawable.fertile), background(fertile))
        // Ovulation days are only checked to exist; their cells are not checked.
        assertTrue(state.ovulationDays.isNotEmpty())

        // Edit mode draws the saved periods, start to end.
        calendar.mode = CalendarMode.Edit
        // Day -12 is the start of the second saved period, -10 its middle and -8 its end.
        assertEquals(drawable(R.drawable.period_start), background(today.minusDays(12)))
        assertEquals(drawable(R.drawable.period_center), background(today.minusDays(10)))
        assertEquals(drawable(R.drawable.period_stop), background(today.minusDays(8)))
    }

    @Test
    fun extendingAPeriodUpToAnOpenOneMergesBoth() {
        // A closed period from day -10 to -6, selected, and an open period from day -3 with no
        // end.
        val resolver = SegmentResolver(
            periods = TreeMap(mapOf<LocalDate, LocalDate?>(today.minusDays(10) to today.minusDays(6), today.minusDays(3) to null)),
            selectedPeriod = today.minusDays(10) to today.minusDays(6),
            periodPredictions = TreeMap(), fertilities = TreeMap(), ovulationDates = emptyList(), pregnancies = TreeMap(),
            today = today
        )
        // A tap on the day before the open period joins the selected period to it; none of its days is lost.
        val (updated, changed) = resolver.handleDate(today.minusDays(4), 5)
        assertTrue(changed)
        // One period remains, starting at the selected period's start (-10) and open-ended like
        // the later one.
        assertEquals(TreeMap(mapOf<LocalDate, LocalDate?>(today.minusDays(10) to null)), updated.periods)
    }
}

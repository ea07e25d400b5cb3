package com.fenrolor.cherry.ui.calendar

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.isVisible
import com.fenrolor.pdcore.repository.PeriodRepository
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.NavHostFragment
import app.calendar.week.WeekRow
import app.ui.views.DayCellViews
import com.fenrolor.cherry.R
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.start.screenPng
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.cherry.ui.notesevent.SymptomsAndMoodsDialogFragment
import com.fenrolor.pdcore.features.noteemoticons.ALL_NOTE_EMOTICON_GROUPS
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.fenrolor.content.ui.widgets.insights.InsightsView
import com.google.firebase.database.FirebaseDatabase

/**
 * A signed-in user with two periods opens the calendar tab: the full calendar draws the predicted
 * period and the fertile window; a past day's tap shows its details, an edit-mode tap adds a period. Waits for HomeFragment (main_graph's start destination) and for
 * InsightsView, which the calendar's day section uses for the day's insights. The day section shows the day's temperature and
 * weight with their units.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarTabTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCalendarTabShowsPredictionAndFertileBands() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)
        val main = StartRoute.run(app, maxSteps = 2) as MainActivity
        val today = LocalDate.now()
        // The app's remote config fetch (served by the stand-in) has been applied
        StartRoute.awaitRemoteConfig()
        val calendarViewModel = GlobalContext.get().get<FullCalendarViewModel>()
        calendarViewModel.dataState.observeForever { }
        calendarViewModel.editPeriods()
        StartRoute.settle()
        assertTrue(calendarViewModel.savePeriods(TreeMap(mapOf(today.minusDays(40) to today.minusDays(36),
            today.minusDays(12) to today.minusDays(8))), today))
        calendarViewModel.cancelEditing()

        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.calendar
        StartRoute.settle()
        assertEquals(R.id.calendar, main.navController.currentDestination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val calendar = (host.childFragmentManager.primaryNavigationFragment as CalendarFragment).binding!!.calendar

        fun cell(date: LocalDate): View {
            val adapter = calendar.calendarAdapter
            val position = adapter.rows.indexOfFirst { it is WeekRow && date in it.weekDays }
            val holder = adapter.onCreateViewHolder(calendar, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            return (holder.itemView as ViewGroup).getChildAt((adapter.rows[position] as WeekRow).weekDays.indexOf(date))
        }
        fun background(date: LocalDate): Any? = DayCellViews.bind(cell(date)).secretsPanel.background?.constantState
        fun drawable(id: Int) = ResourcesCompat.getDrawable(main.resources, id, null)!!.constantState

        // The next period is predicted four weeks after the last one, the fertile window before it.
        assertEquals(drawable(R.drawable.future), background(today.plusDays(16)))
        assertEquals(drawable(R.drawable.fertile), background(today.plusDays(2)))

        // The tab draws its days: the adapter is in once its rows are inflated.
        assertTrue(calendar.adapter === calendar.calendarAdapter && calendar.childCount > 0)
        // A past day's tap shows that day's details; the calendar stays shown.
        val fragment = host.childFragmentManager.primaryNavigationFragment as CalendarFragment
        cell(today.minusDays(3)).performClick()
        StartRoute.settle()
        assertTrue(fragment.binding!!.section.rootLayout.isVisible && calendar.isShown && !fragment.binding!!.label.isVisible)
        assertEquals(today.minusDays(3), fragment.homeViewModel.currentlySelectedDate)
        // The day line counts the cycle as home does: the period's first day is day 1.
        val section0 = fragment.binding!!.section
        assertTrue(section0.noteEventEntryDate.text.toString(), section0.noteEventEntryDate.text.endsWith("Cycle day 10"))
        // The section sits under the grid, on its own background.
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        assertTrue(top(calendar) + calendar.height <= top(section0.rootLayout) && section0.rootLayout.background != null)
        // The day (in the fertile window) shows its phase's insights from the content.
        val insights = fragment.binding!!.section.overlay as InsightsView
        assertTrue(insights.isShown)
        assertEquals(listOf("Welcome to your insights", "Your fertile days", "Drink water"), insights.adapter.items.map { it.title })
        // The grid's rows fade in by a layout animation, which a drawing outside the window's frames (no drawing
        // time) holds at its first frame: the PNG shows them as they end.
        calendar.layoutAnimation = null
        (0 until calendar.childCount).forEach { calendar.getChildAt(it).clearAnimation() }
        screenPng(main, "calendar-day")
        // The day's "Moods and symptoms" opens the sheet in a window that shows its groups and SAVE AND EXIT.
        section0.buttonNote.root.performClick()
        StartRoute.settle()
        val sheet = host.childFragmentManager.fragments.last { it is SymptomsAndMoodsDialogFragment } as SymptomsAndMoodsDialogFragment
        val decor = sheet.dialog!!.window!!.decorView
        val compose = sheet.requireView().findViewById<ComposeView>(R.id.compose_view).getChildAt(0) as ViewRootForTest
        for (text in listOf(main.getString(ALL_NOTE_EMOTICON_GROUPS.first().nameResourceId), main.getString(R.string.pd_core_save_and_exit))) {
            val b = compose.semanticsOwner.getAllSemanticsNodes(true).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.equals(text, ignoreCase = true) } }.boundsInWindow
            assertTrue("$text at $b in ${decor.width}x${decor.height}", !b.isEmpty && b.left >= 0 && b.top >= 0 && b.right <= decor.width && b.bottom <= decor.height)
        }
        screenPng(main, "calendar-symptoms-sheet", decor)
        sheet.dismiss()
        StartRoute.settle()
        // A day before the latest period counts in its own cycle.
        cell(today.minusDays(20)).performClick()
        StartRoute.settle()
        assertTrue(section0.noteEventEntryDate.text.toString(), section0.noteEventEntryDate.text.endsWith("Cycle day 21"))
        // In edit mode a tap on a day adds a period, saved at once.
        fragment.binding!!.label.performClick()
        cell(today.minusDays(70)).performClick()
        val periods = GlobalContext.get().get<PeriodRepository>().getAll()
        periods.observeForever { }
        StartRoute.settle { periods.value.orEmpty().size == 3 }
        assertEquals(today.minusDays(70), periods.value!!.minOf { it.startedOn })
        // The day section's temperature and weight, stored in Celsius and kilograms, in Fahrenheit and pounds.
        val section = fragment.binding!!.section
        fragment.bindMeasurementItem(36.8, false, false, section.buttonStart, true)
        fragment.bindMeasurementItem(60.3, false, false, section.buttonEnd, false)
        assertEquals("98.2 °F", section.buttonStart.itemNoteEventTitle.text.toString())
        assertEquals("132.9 lbs", section.buttonEnd.itemNoteEventTitle.text.toString())
    }
}

/*
 * Turns clicks on CalendarFragment controls into fragment actions, using one listener instance per
 * control with the action chosen by index. Indexes 0, 1 and 9 refresh the calendar, 3 animates
 * sections with false and 10 starts editing. Index 8 saves edited periods. Every other index opens
 * an entry dialog for a card type. The listener keeps no state of its own and reads everything
 * through owner at click time, so the fragment's binding must exist when a click arrives.
 */
package app.calendar2

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import app.calendar.week.CalendarAdapter
import calendarscreen.CardType
import com.fenrolor.cherry.databinding.FragmentCalendarBinding
import com.fenrolor.cherry.ui.calendar.CalendarFragment
import com.fenrolor.fullcalendar.FullCalendarView
import com.fenrolor.pdcore.viewmodel.FullCalendarViewModel
import org.joda.time.LocalDate

class CalendarClickListener(val owner: CalendarFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.refreshCalendar()
            }
            1 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.refreshCalendar()
            }
            2 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                // Index 2 and index 6 both open the Note dialog.
                owner.openEntryDialog(CardType.Note)
            }
            3 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.animateSections(false)
            }
            4 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.openEntryDialog(CardType.Temperature)
            }
            5 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.openEntryDialog(CardType.Weight)
            }
            6 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.openEntryDialog(CardType.Note)
            }
            7 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.openEntryDialog(CardType.Mood)
            }
            8 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                // Binding is read with !!, so a click that arrives after the fragment's view is
                // gone throws.
                val binding: FragmentCalendarBinding = owner.binding!!
                val calendar: FullCalendarView = binding.calendar
                val periods = calendar.periods
                val adapter: CalendarAdapter = calendar.calendarAdapter
                // The adapter's current segments are copied into pendingSegments before the save
                // runs.
                adapter.pendingSegments = adapter.segments
                val viewModel = owner.fullCalendarViewModel
                // Joda's LocalDate.now() gives today's date in the default time zone, and that
                // date is passed to the save with the periods.
                val date = LocalDate.now()
                // The analytics event is sent only when savePeriods returns true. Edit mode is
                // left either way.
                if (viewModel.savePeriods(periods, date)) {
                    // The lazy value is cast to AnalyticsTracker, so a lazy holding another type
                    // throws ClassCastException here.
                    val analytics = owner.lazyInstance.value as AnalyticsTracker
                    val metaData: Bundle = AnalyticsTracker.metaData
                    val bundle = Bundle()
                    // The "source" key tags this data_log event as coming from period entry.
                    bundle.putString("source", "period")
                    analytics.trackEvent(bundle, "data_log", "CalendarFragment")
                }
                owner.exitEditMode()
            }
            9 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.refreshCalendar()
            }
            10 -> {
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.startEditing()
            }
            else -> {
                // Any index outside 0–10 falls through to the Mood dialog, the same result as
                // index 7.
                val initialCount = CalendarFragment.INITIAL_COUNT
                owner.openEntryDialog(CardType.Mood)
            }
        }
    }
}

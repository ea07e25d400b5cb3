/*
 * Shows a vertically scrolling list of months backed by CalendarAdapter and feeds it calendar
 * markers and period segments. The init block works out the locale's first weekday and creates the
 * adapter for today. setDatesAndSegments rebuilds the segment data and rebinds every item.
 * Scrolling reports the year of the top month, and scrollToMonth jumps to a month through the
 * adapter's monthPositions map.
 */
package com.fenrolor.fullcalendar

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.week.CalendarAdapter
import app.calendar.week.CalendarData
import app.calendar.week.CalendarMode
import app.calendar.week.PeriodCallback
import app.calendar.week.ReadyToSetAdapter
import com.fenrolor.pdcore.features.segment.SegmentResolver
import java.util.Calendar
import java.util.TreeMap
import logging.Logger
import org.joda.time.LocalDate

class FullCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    val calendarAdapter: CalendarAdapter

    var mode: CalendarMode
        get() = calendarAdapter.mode
        set(mode) {
            calendarAdapter.mode = mode
            calendarAdapter.notifyDataSetChanged()
        }

    var isSelecting = false

    /**
     * Each read returns a new TreeMap copy, so changes made by callers do not reach the adapter's
     * segments.
     */
    val periods: TreeMap<LocalDate, LocalDate>
        get() = TreeMap(calendarAdapter.segments.periods)

    var onPeriodSelectedListener: (() -> Unit)? = null
    var onPeriodsUpdatedListener: (() -> Unit)? = null
    var yearListener: ((year: Int) -> Unit)? = null

    var viewModeClickListener: ((LocalDate) -> Unit)?
        get() = calendarAdapter.onRangeChanged
        set(onRangeChanged) {
            calendarAdapter.onRangeChanged = onRangeChanged
        }

    val mondayOffset: Int

    init {
        val today = LocalDate.now()

        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
        val firstDayOfWeek = locale?.let { Calendar.getInstance(it).firstDayOfWeek }
        // The offset is 1 when the device locale's week starts on Sunday. It is 0 for any other
        // first day or when no locale is found. The adapter receives this value as firstDayOfWeek.
        mondayOffset = if (firstDayOfWeek == Calendar.SUNDAY) 1 else 0
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        calendarAdapter = CalendarAdapter(
            today,
            this,
            ReadyToSetAdapter(this),
            PeriodCallback(this, 0),
            PeriodCallback(this, 1),
            firstDayOfWeek = mondayOffset
        )
    }

    var isInitialized: Boolean = false
    fun scrollToMonth(month: LocalDate) {
        // The lookup key is the first day of the month, so any date within a month finds the same
        // entry.
        val position = calendarAdapter.monthPositions.get(
            month.withDayOfMonth(1)
        )
        if (position != null) {
            val layoutManager = getLayoutManager() as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(position, 0)
        } else {
            // A missing month is logged rather than thrown, and the scroll position stays
            // unchanged.
            Logger.exception(IndexOutOfBoundsException("Can't scroll to month $month, it's probably out of range."))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reports the year of the first visible month
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Searches the map for the month whose position equals the first visible item.
                // When nothing matches, as with position -1 for an empty list, no year is
                // reported. This runs on every scroll callback, so the same year can be reported
                // many times.
                val month = calendarAdapter.monthPositions.entries.firstOrNull { it.value == position }?.key
                if (month != null) {
                    yearListener?.invoke(month.year)
                }
            }
        })
    }

    fun setDatesAndSegments(data: CalendarData) {
        calendarAdapter.daysWithSex = data.sexDates.toList()
        calendarAdapter.daysWithNote = data.noteDates.toList()
        calendarAdapter.daysWithPregnancyWeekIndicator = data.weekIndicatorDates
        // The maps are copied into new TreeMaps before being handed to SegmentResolver, so the
        // resolver gets its own date-sorted maps.
        val segments = SegmentResolver(
            TreeMap(data.periods),
            null,
            TreeMap(data.periodPredictions),
            TreeMap(data.fertilityPeriods),
            data.ovulationDates,
            TreeMap(data.pregnancy),
            calendarAdapter.today,
        )
        // The same resolver becomes both the pending and the current segments, and then every item
        // is rebound.
        calendarAdapter.pendingSegments = segments
        calendarAdapter.segments = segments
        calendarAdapter.notifyDataSetChanged()
    }

    fun setupInitialPeriodDuration(duration: Int) {
        calendarAdapter.pendingCount = duration
    }
}

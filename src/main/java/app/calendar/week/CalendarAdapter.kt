/*
 * Builds a flat list of month-header rows and seven-slot week rows, and serves it to a
 * RecyclerView as two view types. The list runs from around seven years before today to around two
 * years after. The constructor also starts 20 week-row inflations in the background and calls
 * onReady when the twentieth arrives; onCreateViewHolder uses those prebuilt rows before inflating
 * new ones. Day taps come back through dayClickListener, and in Edit mode they replace the shared
 * SegmentResolver and rebind every row. Mode, marked days and segments are adapter fields read at
 * bind time, so changes show only after a rebind.
 */
package app.calendar.week

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.layoutbinding.TaggedViewBinding
import app.ui.views.DayCellViews
import app.calendar.binding.WeekRowBinding
import com.fenrolor.fullcalendar.CircularProgressView
import com.fenrolor.fullcalendar.R
import com.fenrolor.pdcore.features.segment.SegmentResolver
import java.util.Collections
import java.util.LinkedList
import java.util.TreeMap
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import androidx.viewbinding.ViewBindings

class CalendarAdapter(
    val today: LocalDate,
    recyclerView: RecyclerView,
    onReady: ReadyToSetAdapter,
    onPeriodSelected: PeriodCallback,
    onPeriodsUpdated: PeriodCallback,
    firstDayOfWeek: Int) : RecyclerView.Adapter<CalendarViewHolder>() {
    /**
     * Handed to SegmentResolver.handleDate with each Edit-mode tap; this class never changes it.
     */
    var pendingCount = 0
    /**
     * Receives the tapped date in View mode; while it is null, View-mode taps have no effect.
     */
    var onRangeChanged: ((LocalDate) -> Unit)? = null
    var pendingSegments: SegmentResolver? = null
    val onReady: () -> Any? = onReady
    val onPeriodSelected: (Any?) -> Any? = onPeriodSelected
    val onPeriodsUpdated: (Any?) -> Any? = onPeriodsUpdated
    /**
     * Week-row bindings inflated in the background by the constructor; onCreateViewHolder takes
     * them from the head.
     */
    val recycledHolders = LinkedList<WeekRowBinding>()
    /**
     * Adapter positions index this list directly; it is built once, in the constructor.
     */
    val rows = ArrayList<ViewTypeBase>()
    /**
     * Maps each first-of-month date to the position of its header row in rows.
     */
    val monthPositions = HashMap<LocalDate, Int>()
    var daysWithSex: List<LocalDate> = emptyList()
    var daysWithNote: List<LocalDate> = emptyList()
    var daysWithPregnancyWeekIndicator: Map<LocalDate, *> = emptyMap<LocalDate, Any>()
    /**
     * Replaced by the resolver that handleDate returns on each Edit-mode tap, and passed to every
     * bind.
     */
    var segments = SegmentResolver(TreeMap(), null, TreeMap(), TreeMap(),
        emptyList(), TreeMap(), today)
    // In View mode a day click only reports the date; in Edit mode the segments are recomputed, both
    // callbacks are fired, and the whole list is refreshed.
    val dayClickListener: (CalendarMode, LocalDate) -> Unit = { calendarMode, date ->
        if (calendarMode == CalendarMode.View) {
            onRangeChanged?.invoke(date)
        } else {
            // handleDate returns a pair: the resolver to keep, and the value passed on to
            // onPeriodsUpdated.
            val (newSegments, periodsChanged) = segments.handleDate(date, pendingCount)
            segments = newSegments
            onPeriodsUpdated.invoke(periodsChanged)
            onPeriodSelected.invoke(segments.hasSelectedPeriod())
            notifyDataSetChanged()
        }
    }
    var mode: CalendarMode = CalendarMode.View

    init {
        // Monday of ISO week 1 in the week-year of the date seven years back. It can fall in late
        // December of the previous calendar year, so the list may open with a few days before the
        // first month header.
        val firstDay = today.minusYears(7).withWeekOfWeekyear(1)
            .withDayOfWeek(DateTimeConstants.MONDAY)
        // Same rule two years ahead; the loop below includes this day, so the last row holds only
        // this Monday, padded.
        val lastDay = today.plusYears(2).withWeekOfWeekyear(1)
            .withDayOfWeek(DateTimeConstants.MONDAY)
        val renderOrder = (1..7).toMutableList()
        // Rotates left. With firstDayOfWeek 1 this gives [2,3,4,5,6,7,1], so a month starting on
        // Monday (Joda 1) gets one empty slot and one starting on Sunday gets none. With 0 the
        // list is unchanged, and Monday gets none.
        Collections.rotate(renderOrder, -firstDayOfWeek)
        var week = ArrayList<LocalDate?>()
        var day = firstDay
        // Pads a started week to seven slots and stores it. An empty week adds no row, so a month
        // that begins right after a full week gets no blank row.
        fun closeWeek() {
            if (week.isNotEmpty()) {
                while (week.size < 7) {
                    week.add(null)
                }
                rows += WeekRow(week)
            }
        }
        while (day <= lastDay) {
            // A full week is stored only when the next day arrives, so the week that fills on
            // lastDay is stored by closeWeek after the loop.
            if (week.size == 7) {
                rows += WeekRow(week)
                week = ArrayList()
            }
            if (day.dayOfMonth == 1) {
                // Close the unfinished week before the month header, padded with empty days
                closeWeek()
                // Read before the header is added, so the stored value is the header's own index.
                monthPositions[day] = rows.size
                rows += MonthRow(day)
                week = ArrayList()
                // The number of leading empty slots is dayOffset - 1.
                val dayOffset = renderOrder[day.dayOfWeek - 1]
                for (i in 1 until dayOffset) {
                    week.add(null)
                }
            }
            week.add(day)
            day = day.plusDays(1)
        }
        // Add the last week, padded with empty days
        closeWeek()

        // Queue 20 week rows for inflation in the background
        val context = recyclerView.context
        // AsyncLayoutInflater delivers on the current thread's Looper, so construction needs a
        // Looper thread.
        val inflater = AsyncLayoutInflater(context)
        var requested = 0
        while (requested < 20) {
            // The view arrives later, in the callback. recyclerView only supplies layout
            // parameters; the inflated view is not attached to it.
            inflater.inflate(R.layout.view_calendar_week, recyclerView) { view, _, _ ->
                recycledHolders.add(WeekRowBinding(view as LinearLayout))
                // The last row in: the calendar view may now install this adapter.
                if (recycledHolders.size == 20) onReady()
            }
            requested++
        }
    }

    override fun getItemCount() = rows.size
    /**
     * The view type is the row's layout resource ID. onCreateViewHolder compares it against the
     * month layout, and any other value gets a week row.
     */
    override fun getItemViewType(position: Int) = rows[position].viewType

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        // Shared state is read at bind time, so a row shows changes to mode, marked days or
        // segments only after it is rebound.
        holder.bind(rows[position], mode, daysWithSex, daysWithNote,
            daysWithPregnancyWeekIndicator, segments)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        if (viewType == R.layout.view_calendar_month) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_calendar_month, parent, false)
            // Holds the ID of the lookup being tried, so the exception names the first required
            // child that is absent. Both children must be found to build the header holder.
            var missingId = 2131362155
            val headerText = ViewBindings.findChildViewById<View>(view, 2131362155) as TextView?
            if (headerText != null) {
                missingId = 2131363572
                val secondView = ViewBindings.findChildViewById<View>(view, 2131363572)
                if (secondView != null) {
                    val binding = TaggedViewBinding(view as ConstraintLayout, headerText, secondView, 10)
                    return MonthHeaderViewHolder(binding, today)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reuse a row inflated in the background if one is left
        val binding = if (recycledHolders.isNotEmpty()) {
            // pop removes the head, so prebuilt rows are used in the order their inflation
            // finished.
            recycledHolders.pop()
        } else {
            val row = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_calendar_week, parent, false)
            if (row == null) {
                throw NullPointerException("rootView")
            }
            WeekRowBinding(row as LinearLayout)
        }
        val context = binding.rootLayout.context
        // Style both progress rings of every day cell
        for (child in binding.rootLayout.children) {
            // Every direct child of the week row is bound as a day cell.
            val cell = DayCellViews.bind(child as View)
            val thinRing = cell.scrollView as CircularProgressView
            // Styling runs for prebuilt and freshly inflated rows alike, so both kinds look the
            // same.
            thinRing.setProgressWidth(3.6f)
            // The three colors pair with the three positions by index: the middle color sits at
            // 0.5 on this ring and at 0.58 on the thick ring.
            val thinColors = listOf(2131100695, 2131100696, 2131100697)
                .map { ContextCompat.getColor(context, it) }
            val thinPositions = listOf(0.0f, 0.5f, 1.0f)
            thinRing.gradientColors = thinColors
            thinRing.gradientPositions = thinPositions
            thinRing.setProgressBackgroundColor(ContextCompat.getColor(context, 2131100690))
            val thickRing = cell.dailySummaryView as CircularProgressView
            thickRing.setProgressWidth(4.0f)
            val thickColors = listOf(2131100737, 2131100738, 2131100739)
                .map { ContextCompat.getColor(context, it) }
            val thickPositions = listOf(0.0f, 0.58f, 1.0f)
            thickRing.gradientColors = thickColors
            thickRing.gradientPositions = thickPositions
            thickRing.setProgressBackgroundColor(ContextCompat.getColor(context, 2131100690))
        }
        // The holder gets dayClickListener, so taps in the row come back to this adapter.
        return WeekRowHolder(binding, today, dayClickListener)
    }

}

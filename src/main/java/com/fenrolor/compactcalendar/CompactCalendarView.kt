/*
 * Sets up two horizontal lists kept in step: a day list, and a week list that scrolls only when
 * the day list's scroll listener moves it, by a seventh of the day list's distance. Day positions
 * turn into dates by their offset from the adapter's middle item, which stands for
 * dayAdapter.today. Tapping a day reports its date and eases that day to the left edge.
 * scrollToDate stops any running scroll, then queues a ScrollRunnable to jump to the position for
 * that date.
 */
package com.fenrolor.compactcalendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CalendarAdapter
import app.calendar.ScrollRunnable
import app.layoutbinding.TaggedViewBinding
import com.fenrolor.cherry.R
import android.view.View
import androidx.viewbinding.ViewBindings
import org.joda.time.Days
import org.joda.time.LocalDate

class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Receives the tapped day's date on each tap; while it is null, taps are not reported.
     */
    var dateChangeListener: ((LocalDate) -> Unit)? = null

    internal val binding: TaggedViewBinding
    private val pagerSnapHelper = PagerSnapHelper()
    /**
     * A tension of 0.5 lets the tap snap run slightly past the left edge before settling back.
     */
    private val overshootInterpolator = OvershootInterpolator(0.5f)
    internal val dayAdapter = CalendarAdapter(false)
    internal val dayLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    internal val weekAdapter = CalendarAdapter(true)
    internal val weekLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    companion object {
        // The first position queued for the day list at start-up, passed with notifyListener set
        // to false.
        private const val initialPosition = 365 * 500
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_calendar, this)

        // Both lists are required; the id of the first missing one is reported.
        var missingId = 2131362178
        val primaryView = ViewBindings.findChildViewById<View>(this, 2131362178) as LockedRecyclerView?
        var secondaryView: RecyclerView? = null
        if (primaryView != null) {
            missingId = 2131362695
            secondaryView = ViewBindings.findChildViewById<View>(this, 2131362695) as RecyclerView?
        }
        if (primaryView == null || secondaryView == null) {
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        binding = TaggedViewBinding(this, primaryView, secondaryView, 4)

        (binding.tertiary as RecyclerView).apply {
            adapter = dayAdapter
            layoutManager = dayLayoutManager
        }.run {
            this@run.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Distance not yet passed on to the week list; it stays between -6 and 6 because
                // Kotlin's integer division truncates toward zero.
                private var pendingDx = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Moves the week list by a seventh of the day list's move, carrying the
                    // remainder to the next move; a move
                    // of 700 moves it 100 (a jump reports 0 and leaves it where the jump set it).
                    pendingDx += dx
                    val step = pendingDx / 7
                    // For example, dx 10 gives a step of 1 and keeps 3; a following dx of 4 makes
                    // 7, moves 1 more and leaves 0; dx -10 gives a step of -1 and keeps -3.
                    pendingDx -= step * 7
                    binding.secondary.scrollBy(step, 0)
                }
            })
        }

        (binding.secondary as RecyclerView).apply {
            adapter = weekAdapter
            layoutManager = weekLayoutManager
        }

        // Posted rather than run at once, so the scroll starts only after the constructor has
        // returned.
        post(ScrollRunnable(this, initialPosition, notifyListener = false))

        // The listener hears every tap, even when no scroll follows. The tapped day's child is
        // its position less the first visible one's.
        dayAdapter.onDayClick = { adapterPosition ->
            val date = dayAdapter.today.plusDays(adapterPosition - dayAdapter.itemCount / 2)
            dateChangeListener?.invoke(date)
            val viewPosition = adapterPosition - dayLayoutManager.findFirstVisibleItemPosition()

            dayLayoutManager.getChildAt(viewPosition)?.let { child ->
                if (child.left != 0) {
                    (binding.tertiary as RecyclerView).smoothScrollBy(
                        child.left,
                        0,
                        overshootInterpolator
                    )
                }
            }
        }
    }

    /**
     * Turns the date into a day-list position, then queues a ScrollRunnable with notifyListener
     * set to true.
     */
    fun scrollToDate(date: LocalDate) {
        (binding.tertiary as RecyclerView).apply {
            // Halts any fling or tap snap still running, so it cannot keep moving the list after
            // the jump is queued.
            clearAnimation()
            stopScroll()
        }
        val daysBetween = Days.daysBetween(dayAdapter.today, date).days
        // Today sits at the middle position. With 1000 items, a date three days ahead maps to 503
        // and a date two days back maps to 498.
        val position = daysBetween.plus(dayAdapter.itemCount / 2)

        post(ScrollRunnable(this, position, notifyListener = true))
    }
}

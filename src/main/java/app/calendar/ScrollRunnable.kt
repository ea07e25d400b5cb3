package app.calendar

import com.fenrolor.compactcalendar.CompactCalendarView
import com.fenrolor.compactcalendar.LockedRecyclerView

class ScrollRunnable(
    val calendarView: CompactCalendarView,
    val position: Int,
    val notifyListener: Boolean
) : Runnable {

    override fun run() {
        val calView = calendarView

        // The week list starts at the position too, at the place the day list's offset names.
        calView.weekLayoutManager.scrollToPositionWithOffset(position, 0)

        // Scroll the day list to the position, offset by the list's x coordinate
        val dayLayoutManager = calView.dayLayoutManager
        val scrollOffset = (calView.binding.secondary as LockedRecyclerView).x.toInt()
        dayLayoutManager.scrollToPositionWithOffset(position, scrollOffset)

        if (notifyListener) {
            val adapter = calView.dayAdapter
            // Uses the same mapping as the adapter, where position itemCount/2 is today, so the
            // listener gets the date now scrolled to.
            val offset = position - adapter.itemCount / 2
            val date = adapter.today.plusDays(offset)
            calView.dateChangeListener?.invoke(date)
        }
    }
}

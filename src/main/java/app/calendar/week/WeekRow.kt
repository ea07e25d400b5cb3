/*
 * Row model for one calendar week: date slots in display order, with null for padding. Equality
 * and hash come from the list.
 */
package app.calendar.week

import com.fenrolor.fullcalendar.R
import org.joda.time.LocalDate

class WeekRow(weekDays: ArrayList<LocalDate?>)
    : ViewTypeBase(R.layout.view_calendar_week) {

    /**
     * Keeps the caller's list rather than a copy. The adapter starts a new list after handing one
     * over, so rows never share a list.
     */
    val weekDays: List<LocalDate?> = weekDays

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WeekRow) {
            return false
        }
        return weekDays == other.weekDays
    }

    override fun hashCode(): Int {
        return weekDays.hashCode()
    }

    override fun toString(): String {
        return "Week(weekDays=$weekDays)"
    }
}

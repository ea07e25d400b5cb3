/*
 * Row model for a month header, using the month layout as its view type. Equality and hash depend
 * only on the date.
 */
package app.calendar.week

import com.fenrolor.fullcalendar.R
import org.joda.time.LocalDate

class MonthRow(val month: LocalDate)
    : ViewTypeBase(R.layout.view_calendar_month) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MonthRow) {
            return false
        }
        return month == other.month
    }

    override fun hashCode(): Int {
        return month.hashCode()
    }

    override fun toString(): String {
        return "Month(monthRepresentation=$month)"
    }
}

/*
 * Shows a month header. On each bind it casts the row to MonthRow and writes the month name into
 * the binding's secondary view.
 */
package app.calendar.week

import android.widget.TextView
import app.layoutbinding.TaggedViewBinding
import com.fenrolor.pdcore.features.segment.SegmentResolver
import org.joda.time.LocalDate

class MonthHeaderViewHolder(
    binding: TaggedViewBinding,
    today: LocalDate) : CalendarViewHolder(binding) {

    val headerText: TextView = binding.secondary as TextView

    override fun bind(row: ViewTypeBase, calendarMode: CalendarMode, daysWithSex: List<LocalDate>,
                      daysWithNote: List<LocalDate>,
                      pregnancyIndicatorMap: Map<LocalDate, *>,
                      segmentResolver: SegmentResolver) {
        // The adapter picks this holder by view type, so it gets month rows; a week row here would
        // throw ClassCastException.
        val monthRow = row as MonthRow
        // "MMMM" gives the full month name in the default locale, with no year.
        headerText.text = monthRow.month.toString("MMMM")
    }
}

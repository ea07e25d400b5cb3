/*
 * Base holder for the calendar's rows. The adapter passes each row's model, together with the
 * shared mode, marked-day sets and segment resolver, into bind.
 */
package app.calendar.week

import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.features.segment.SegmentResolver
import org.joda.time.LocalDate
import androidx.viewbinding.ViewBinding

abstract class CalendarViewHolder(binding: ViewBinding)
    : RecyclerView.ViewHolder(binding.root){

    /**
     * Called on every bind of a reused holder, so an implementation must reset any view state it
     * sets.
     */
    abstract fun bind(
        row: ViewTypeBase,
        calendarMode: CalendarMode,
        daysWithSex: List<LocalDate>,
        daysWithNote: List<LocalDate>,
        pregnancyIndicatorMap: Map<LocalDate, *>,
        segmentResolver: SegmentResolver)
}

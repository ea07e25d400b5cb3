/*
 * Feeds a RecyclerView with one cell per day over a fixed window centred on today. Each bind turns
 * the position into a date, checks the note marks and the period and fertile ranges, then sets the
 * weekday initial, the day number, the colours and the note marker. Cells are inflated, bound into
 * a CycleRowBinding and wrapped in a DayViewHolder, which receives clickable as its darkTheme
 * flag. marks and ranges are read on every bind, so replacing them shows only in cells bound
 * afterwards.
 */
package app.calendar

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView


import app.layoutbinding.CycleRowBinding

import java.util.Locale
import java.util.TreeMap

import org.joda.time.LocalDate

import androidx.viewbinding.ViewBindings

// Calendar Adapter (bind 1 day cell)
class CalendarAdapter(val clickable: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // region Properties
    @JvmField
    val itemCount: Int = 365000
    /**
     * Captured once, so the position-to-date mapping stays anchored to this day for the adapter's
     * lifetime. Position 182500 (itemCount / 2) is today, and 182501 is tomorrow.
     */
    val today: LocalDate = LocalDate.now()
    /**
     * A missing key counts as false, so the note marker is hidden for days not in the map.
     */
    var marks: Map<LocalDate, Boolean> = emptyMap()
    var ranges: CalendarDecorations = CalendarDecorations(java.util.TreeMap<LocalDate, LocalDate>(), java.util.TreeMap<LocalDate, LocalDate>())

    var onDayClick: ((Int) -> Unit)? = null
    // endregion

    // region Data Source
    override fun getItemCount(): Int {
        return this.itemCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val dayViewHolder = (holder as DayViewHolder?)!!
        // the middle position is today
        val date = today.plusDays(i - itemCount / 2)

        val note = marks[date] ?: false

        // floorEntry finds the range with the latest start on or before the date, and the date
        // falls inside it if it is no later than that range's end. With a range from day 10 to day
        // 14, day 12 matches and day 15 does not. The cast throws if periods is not a TreeMap at
        // runtime.
        val periodEntry = (ranges.periods as TreeMap<LocalDate, LocalDate>).floorEntry(date)
        val type = if (periodEntry != null && date <= periodEntry.value) {
            DayType.PERIOD
        } else {
            // This is reached only when the day is outside every period, so PERIOD takes
            // precedence over FERTILE.
            val fertileEntry = (ranges.fertile as TreeMap<LocalDate, LocalDate>).floorEntry(date)
            if (fertileEntry != null && date <= fertileEntry.value) {
                DayType.FERTILE
            } else {
                DayType.REGULAR
            }
        }

        // Shows only the first character of the abbreviated weekday name.
        dayViewHolder.weekdayView.text = date.toString("EEE")[0].toString()
        dayViewHolder.dayView.text = if (Locale.getDefault().language == "ar") {
            // For the "ar" locale, each ASCII digit is replaced with its Arabic-Indic digit.
            date.toString("d").replace("0", "\u0660").replace("1", "١")
                .replace("2", "٢").replace("3", "٣").replace("4", "٤")
                .replace("5", "٥").replace("6", "٦").replace("7", "٧")
                .replace("8", "٨").replace("9", "٩")
        } else {
            date.toString("d")
        }

        val colorResId: Int = if (dayViewHolder.darkTheme) when (type) {
            DayType.PERIOD -> 2131099689
            DayType.FERTILE -> 2131099870
            DayType.REGULAR -> 2131100672
        } else when (type) {
            DayType.PERIOD -> 2131099865
            DayType.FERTILE -> 2131099875
            DayType.REGULAR -> 2131100672
        }

        val color = holder.itemView.context.getColor(colorResId)
        val colorStateList = ColorStateList.valueOf(color)
        dayViewHolder.noteMarkerView.setImageTintList(colorStateList)
        dayViewHolder.weekdayView.setTextColor(color)
        dayViewHolder.dayView.setTextColor(color)
        // INVISIBLE keeps the marker's space, so cells with and without notes stay aligned.
        dayViewHolder.noteMarkerView.visibility = if (note) View.VISIBLE else View.INVISIBLE

        if (!clickable) {
            // ClickHandler kind 0 casts back to this adapter and passes position i to onDayClick.
            holder.itemView.setOnClickListener(ClickHandler(this, i, 0))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(2131558671, viewGroup, false)
        val layout = view as LinearLayout
        // Tracks the ID being checked, so the exception names the first required view that was not
        // found.
        var missingId = 2131362348
        val firstTextView = ViewBindings.findChildViewById<View>(view, 2131362348) as TextView?
        if (firstTextView != null) {
            missingId = 2131363142
            val markerImageView = ViewBindings.findChildViewById<View>(view, 2131363142) as ImageView?
            if (markerImageView != null) {
                missingId = 2131364009
                val lastTextView = ViewBindings.findChildViewById<View>(view, 2131364009) as TextView?
                if (lastTextView != null) {
                    val binding = CycleRowBinding(layout, layout, firstTextView, markerImageView, lastTextView)
                    return DayViewHolder(binding, clickable)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    // endregion
}

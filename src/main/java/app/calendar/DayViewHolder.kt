/*
 * Holds one day cell's three views and styles them once, at construction: darkTheme picks both the
 * typeface for the weekday and day texts and the marker drawable. The adapter later changes only
 * the text, colours and marker visibility, so a recycled holder keeps its font and icon.
 */
package app.calendar

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.util2.TypefaceLoader

import app.layoutbinding.CycleRowBinding

class DayViewHolder(binding: CycleRowBinding, val darkTheme: Boolean) : RecyclerView.ViewHolder(binding.root as LinearLayout) {

    val dayView: TextView = binding.labelView as TextView
    val noteMarkerView: ImageView = binding.iconView as ImageView
    val weekdayView: TextView = binding.footerView as TextView

    init {
        if (darkTheme) {
            val boldFont = TypefaceLoader.load((binding.root as LinearLayout).context, 2131296257)
            this.weekdayView.typeface = boldFont
            this.dayView.typeface = boldFont
            this.noteMarkerView.setImageResource(2131231479)
        } else {
            val regularFont = TypefaceLoader.load((binding.root as LinearLayout).context, 2131296261)
            this.weekdayView.typeface = regularFont
            this.dayView.typeface = regularFont
            this.noteMarkerView.setImageResource(2131231478)
        }
    }
}

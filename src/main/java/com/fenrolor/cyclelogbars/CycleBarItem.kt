/*
 * Inflates a row layout that holds a CycleBarView, a label, a date line and an icon, and fills
 * them from a CycleBarData. The init block reads two styled flags, inflates the layout into this
 * ConstraintLayout and binds the four children, throwing if any is missing. Assigning cycleBarData
 * then formats the date range, passes the data on to the bar view, and sets the label text and the
 * icon.
 */
package com.fenrolor.cyclelogbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.cherry.R
import app.layoutbinding.CycleRowBinding
import java.util.Locale
import org.joda.time.LocalDate
import android.view.View
import androidx.viewbinding.ViewBindings

class CycleBarItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding: CycleRowBinding
    /**
     * Read once from the styled attribute at index 0 and fixed afterwards; when true, the end date
     * is wrapped in the estimate string.
     */
    val showAsEstimated: Boolean
    /**
     * Both flags are read only when cycleBarData is assigned, so set them first; a later change
     * has no effect until the next assignment.
     */
    var showEditIcon = false
    var transparentBackground = false

    /**
     * Apply CycleBar data to item UI
     */
    var cycleBarData: CycleBarData? = null
        set(data) {
            field = data
            // Assigning null stores it but leaves the shown texts, bar and icon as they were.
            if (data != null) {
                if (!transparentBackground) {
                    setBackgroundResource(R.color.cbars_background)
                }
                val start = data.startDate
                val end = data.endDate
                // The start date shows a year only when its year differs from the end's; the end
                // date always shows its year.
                val startText = formatDate(start, start.year != end.year, false)
                val endText = formatDate(end, true, showAsEstimated)
                (binding.footerView as TextView).text = "$startText - $endText"
                (binding.barView as CycleBarView).cycleBarData = data
                // Only the first character is uppercased, and Locale.ROOT is used rather than the
                // device locale.
                val label = context.getString(2132017277).replaceFirstChar { it.uppercase(Locale.ROOT) }
                (binding.labelView as TextView).text = label
                (binding.iconView as ImageView).setImageResource(if (showEditIcon) 2131231378 else 2131231377)
            }
        }

    fun formatDate(date: LocalDate, showYear: Boolean, isEstimated: Boolean): String {
        // In these Joda patterns, MMM is the abbreviated month name and d is the day without zero
        // padding.
        val pattern = if (showYear) "MMM d, yyyy" else "MMM d"
        return if (isEstimated) {
            // The formatted date fills the placeholder of the estimate string through
            // String.format.
            resources.getString(2132017275).format(date.toString(pattern))
        } else {
            date.toString(pattern)
        }
    }

    init {
        // The TypedArray is recycled right after the two flags are read, before inflation.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CycleBarItem)
        showAsEstimated = array.getBoolean(0, false)
        showEditIcon = array.getBoolean(1, false)
        array.recycle()
        LayoutInflater.from(context).inflate(2131558672, this)
        // Each child lookup throws NullPointerException naming the missing ID, so a layout lacking
        // one of these views fails at construction.
        val cycleBar = ViewBindings.findChildViewById<View>(this, 2131362298) as CycleBarView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362298))
        val cycleLabel = ViewBindings.findChildViewById<View>(this, 2131362299) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362299))
        val cycleDates = ViewBindings.findChildViewById<View>(this, 2131362301) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362301))
        val editIcon = ViewBindings.findChildViewById<View>(this, 2131362787) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(2131362787))
        binding = CycleRowBinding(this, cycleBar, cycleLabel, cycleDates, editIcon)
    }

}

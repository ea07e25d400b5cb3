/*
 * Renders one EventItem as a bar. The layout is inflated straight into this ConstraintLayout, and
 * eight required children are looked up into a binding. Assigning data fills the footer with the
 * date range and the picker with an inclusive day count, then styles the card, subtitle and badge
 * by the item's display type ordinal. transparentBackground and showEditIcon are read only inside
 * the data setter, so they must be set before data is assigned to take effect.
 */
package com.fenrolor.cyclelogbars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cycledata.EventItem
import app.util2.ColorResolver
import com.fenrolor.cherry.R
import com.fenrolor.cyclelogbars.databinding.SimpleBarItemBinding
import org.joda.time.Days
import org.joda.time.LocalDate
import androidx.viewbinding.ViewBindings

class SimpleBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: SimpleBarItemBinding

    init {
        // Passing this as root attaches the inflated children directly to this view, which is why
        // the lookups below search this rather than a separate root.
        LayoutInflater.from(context).inflate(R.layout.multi_variant, this)
        // Looks up a required child view, failing with the id's resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        binding = SimpleBarItemBinding(
            this,
            requireChild<View>(R.id.card),
            requireChild<TextView>(R.id.cardLabel),
            requireChild<TextView>(R.id.title),
            requireChild<TextView>(R.id.picker),
            requireChild<TextView>(R.id.subtitle),
            requireChild<ImageView>(R.id.badge),
            requireChild<TextView>(R.id.footer)
        )
    }

    var transparentBackground: Boolean = false
    var showEditIcon: Boolean = false

    /**
     * Assigning null only stores it; the views keep whatever the previous item drew.
     */
    var data: EventItem? = null
        set(value) {
            field = value
            if (value != null) {
                // Once set, the background is never cleared here, so switching
                // transparentBackground to true later does not remove it.
                if (!transparentBackground) {
                    setBackgroundResource(R.color.main_background)
                }
                // The start date carries a year only when start and end fall in different years,
                // while the end date always carries one, so a range inside one year shows the year
                // once.
                binding.footer.text = "${formatDate(value.startDate, value.startDate.year != value.endDate.year)} - ${formatDate(value.endDate, true)}"
                // daysBetween excludes the end day, so one is added: equal start and end give 1,
                // and an end two days after the start gives 3.
                val days = Days.daysBetween(value.startDate, value.endDate).days + 1
                val context = context
                with(binding) {
                    // Only ordinals 0 to 2 are handled; any other ordinal leaves title, picker,
                    // card, subtitle and badge as the last item set them, and only the footer
                    // changes.
                    when (value.displayType.ordinal) {

                        0 -> {
                            title.visibility = View.GONE
                            picker.text = days.toString()
                            card.background = ColorResolver.getDrawable(context, R.drawable.bg_bar_type_mask)
                            subtitle.text = context.getString(R.string.add_mask)
                            subtitle.visibility = View.VISIBLE
                            badge.setImageResource(if (showEditIcon) R.drawable.ic_form_edit else R.drawable.ic_add_circle)
                            badge.visibility = View.VISIBLE
                        }

                        1 -> {
                            title.visibility = View.GONE
                            picker.text = days.toString()
                            // INVISIBLE rather than GONE keeps the badge's space in the layout.
                            badge.visibility = View.INVISIBLE
                            card.background = ColorResolver.getDrawable(context, R.drawable.bg_bar_event_mask)
                            subtitle.text = context.getString(R.string.mask)
                            subtitle.visibility = View.VISIBLE
                        }

                        2 -> {
                            // The title is made visible but its text is not set by this setter.
                            title.visibility = View.VISIBLE
                            picker.text = days.toString()
                            badge.visibility = View.INVISIBLE
                            card.background = ColorResolver.getDrawable(context, R.drawable.bg_bar_type_full_day)
                            subtitle.visibility = View.GONE
                        }
                    }
                }
            }
        }

    companion object {

        @JvmStatic
        fun SimpleBarItem.formatDate(date: LocalDate, withYear: Boolean): String {
            // Joda-Time pattern: MMM is the short month name and d the day of month without
            // padding.
            return date.toString(if (withYear) "MMM d, yyyy" else "MMM d")
        }
    }

}

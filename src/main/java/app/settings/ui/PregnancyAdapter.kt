/*
 * Shows pregnancies as rows of a RecyclerView list, with the supplied diff callback deciding which
 * rows change on update. onCreateViewHolder inflates a row layout, looks up its three required
 * child views and wraps them in a ToggleBindingViewHolder, throwing if any is missing.
 * onBindViewHolder then fills that binding from the item and forwards row clicks to onItemClick.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.layoutbinding.NumberPickerBinding
import androidx.viewbinding.ViewBindings
import androidx.core.widget.TextViewCompat
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.repository.model.Pregnancy

class PregnancyAdapter(diffCallback: DiffUtil.ItemCallback<Pregnancy>) :
    ListAdapter<Pregnancy, RecyclerView.ViewHolder>(diffCallback) {

    var onItemClick: ((Pregnancy) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns nothing but a ToggleBindingViewHolder,
        // or throws.
        holder as ToggleBindingViewHolder
        val item = getItem(position)
        // The listener captures this item, so a click reports the pregnancy bound to the row at
        // that time; a null onItemClick makes clicks do nothing.
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }

        // The label is the first child's name; a null or empty children list also gives null.
        val originalValue = item.children?.firstOrNull()?.name
        (holder.binding.dividerView as TextView).apply {
            // Style and color use the same empty check, so an unnamed row gets the caption style
            // and dashed-border color beside the add label.
            TextViewCompat.setTextAppearance(this, if (originalValue.isNullOrEmpty()) R.style.Text_Caption else R.style.Text_Text1)
            setTextColor(
                ContextCompat.getColor(
                    holder.binding.root.context,
                    if (originalValue.isNullOrEmpty()) R.color.border_dashed else R.color.charcoal
                )
            )
            // A null or empty name falls back to the add label.
            text = originalValue.takeUnless { it.isNullOrEmpty() } ?: holder.binding.root.context.getString(R.string.pregnancy_add_label)
        }
        (holder.binding.titleView as TextView).apply {
            // A null endDate shows the scheduled string instead of a date.
            text = item.endDate?.toString("MMM d, YYYY") ?: holder.binding.root.context.getString(R.string.scheduled)
        }
        (holder.binding.pickerView as View).visibility = when (position == itemCount - 1) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        (holder.binding.titleView as TextView).paint.isUnderlineText = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settings_child_right_click, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.date_text_view
        val dateTextView = ViewBindings.findChildViewById<View>(view, R.id.date_text_view) as TextView?
        if (dateTextView != null) {
            missingId = R.id.name_text_view
            val nameTextView = ViewBindings.findChildViewById<View>(view, R.id.name_text_view) as TextView?
            if (nameTextView != null) {
                missingId = R.id.separator
                val separator = ViewBindings.findChildViewById<View>(view, R.id.separator) as View?
                if (separator != null) {
                    val binding = NumberPickerBinding(view as ConstraintLayout, dateTextView, nameTextView, separator, 6)
                    return ToggleBindingViewHolder(binding)
                }
            }
        }
        // For example, if date_text_view is found but name_text_view is not, missingId is
        // name_text_view, and that resource name appears in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

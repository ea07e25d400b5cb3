/*
 * Shows option ids paired with string resource ids as rows the user can toggle, and keeps the
 * picked ids in selectedIds, which the dialog's submit listener reads. Each tap flips one id in or
 * out of that list and then rebinds every row, so onBindViewHolder alone decides how a row looks.
 */
package app.fenmetix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.layoutbinding.ImageTextBinding
import com.fenrolor.cherry.R
import android.view.View
import androidx.viewbinding.ViewBindings

import com.fenrolor.pdcore.utils.setBoldSpan

class DataChooserAdapter(
    private val items: ArrayList<Pair<String, Int>>
) : RecyclerView.Adapter<DataChooserViewHolder>() {
    /**
     * Holds each picked id at most once, in the order it was picked; tapping the row again removes
     * it.
     */
    val selectedIds = ArrayList<String>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DataChooserViewHolder, position: Int) {
        val (optionId, titleId) = items[position]
        val isSelected = selectedIds.contains(optionId)
        holder.binding.title.apply {
            val title = context.getString(titleId)
            text = if (isSelected) "{$title}".setBoldSpan() else title
        }
        holder.binding.icon.isSelected = isSelected
        holder.binding.rootLayout.isSelected = isSelected
        holder.binding.rootLayout.setOnClickListener {
            if (selectedIds.contains(optionId)) {
                selectedIds.remove(optionId)
            } else {
                selectedIds.add(optionId)
            }
            // Rebinds all rows so the tapped row's text and selected state match the list.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataChooserViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.image_text, parent, false)
        // id of the child view that could not be found, reported in the exception below
        var missingId = 2131361964
        val icon = ViewBindings.findChildViewById<View>(view, 2131361964) as ImageView?
        if (icon != null) {
            // The icon is looked up before the title, and missingId is advanced after each
            // successful lookup so the exception names the first view not found.
            missingId = 2131361965
            val title = ViewBindings.findChildViewById<View>(view, 2131361965) as TextView?
            if (title != null) {
                val binding = ImageTextBinding(view as ConstraintLayout, icon, title, 1)
                return DataChooserViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

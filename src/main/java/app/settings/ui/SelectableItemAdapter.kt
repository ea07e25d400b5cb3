/*
 * Shows rows that each have a switch and an optional title, and tracks which row keys are
 * selected. onCreateViewHolder inflates the row and gathers three child views into a
 * NumberPickerBinding. onBindViewHolder sets the title, the row's visibility rule and the switch
 * state, then installs the tap handler. Each tap rewrites selectedKeys, passes it to
 * onItemsSelected and rebinds every row, so selectedKeys is the only state shared by binding and
 * clicks.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.google.android.material.switchmaterial.SwitchMaterial
import app.layoutbinding.NumberPickerBinding
import androidx.viewbinding.ViewBindings

class SelectableItemAdapter(
    items: ArrayList<Pair<String, Int?>>,
    val onItemsSelected: HormonalContraceptionLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: List<Pair<String, Int?>> = items

    /**
     * Holds the chosen keys in tap order; rows with the same key share one selection state.
     */
    val selectedKeys = ArrayList<String>()
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_purpose_of_taking_contraceptions, parent, false
        )
        // Tracks the ID being checked so the exception below names the first view not found.
        var missingId = 2131362855
        val switchView = ViewBindings.findChildViewById<View>(itemView, 2131362855) as SwitchMaterial?
        if (switchView != null) {
            missingId = 2131362856
            val titleView = ViewBindings.findChildViewById<View>(itemView, 2131362856) as TextView?
            if (titleView != null) {
                missingId = 2131363572
                val dividerView = ViewBindings.findChildViewById<View>(itemView, 2131363572)
                if (dividerView != null) {
                    val binding = NumberPickerBinding(
                        itemView as ConstraintLayout, switchView, titleView, dividerView, 7
                    )
                    return SelectableItemViewHolder(binding)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as SelectableItemViewHolder
        val (key, title) = items[position]
        val binding = itemViewHolder.binding
        // With a null title, the text is left as an earlier bind of the recycled view set it.
        if(title != null) {
            val titleView = binding.dividerView as TextView
            titleView.text = titleView.context.getString(title)
        }
        (binding.pickerView as View).visibility = if (position == items.size - 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        (binding.pickerView as View).visibility = if (position != items.size - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The whole row takes the tap: it toggles the row's key and hands the selection on.
        binding.root.setOnClickListener {
            val newList = if (selectedKeys.contains(key)) selectedKeys - key else selectedKeys + key
            selectedKeys.clear()
            selectedKeys.addAll(newList)
            // The listener receives selectedKeys itself, not a copy, so a kept reference changes
            // with later taps.
            onItemsSelected.invoke(selectedKeys)
            // Rebinds all rows so every switch, not just this one, shows the new selection.
            notifyDataSetChanged()
        }


        (binding.titleView as SwitchMaterial).apply {
            // The switch takes neither taps nor focus, so only the row's click handler changes
            // selection.
            isClickable = false
            isFocusable = false
            isChecked = selectedKeys.contains(key)
        }
    }

}

/*
 * Shows a list of titled switches keyed by string and keeps the set of chosen keys.
 * onCreateViewHolder inflates the row and collects three child views into a NumberPickerBinding,
 * throwing if any is missing. onBindViewHolder fills in the title and switch state from
 * selectedKeys and wires the taps. A tap on a row or its switch flips that row's key, reports the
 * list to onItemClicked if it is set, and rebinds every row.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.fenrolor.cherry.util.CustomSwitch
import app.layoutbinding.NumberPickerBinding
import androidx.viewbinding.ViewBindings

class ToggleListAdapter(items: ArrayList<Pair<String, Int>>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Optional; when it is null, taps still change selectedKeys and rebind the rows, but nothing
     * is notified.
     */
    var onItemClicked: ((List<String>) -> Unit)? = null

    val items: List<Pair<String, Int>> = items

    val selectedKeys = ArrayList<String>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_implant__product_source, parent, false)
        // Tracks the ID being checked so the exception names the first missing view.
        var missingId = 2131363572
        val dividerView = ViewBindings.findChildViewById<View>(itemView, 2131363572)
        if (dividerView != null) {
            missingId = 2131363761
            val switchView = ViewBindings.findChildViewById<View>(itemView, 2131363761) as CustomSwitch?
            if (switchView != null) {
                missingId = 2131363854
                val titleView = ViewBindings.findChildViewById<View>(itemView, 2131363854) as TextView?
                if (titleView != null) {
                    val binding = NumberPickerBinding(
                        itemView as ConstraintLayout, dividerView, switchView, titleView, 4
                    )
                    return ToggleItemViewHolder(binding)
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as ToggleItemViewHolder
        val (key, title) = items[position]
        val isChecked = selectedKeys.contains(key)
        val binding = itemViewHolder.binding

        val titleView = binding.pickerView as TextView
        titleView.text = titleView.context.getString(title)
        val switchView = binding.dividerView as CustomSwitch
        // The switch state is set on every bind from selectedKeys, so a recycled row takes the
        // current selection.
        switchView.setCheckedSilently(isChecked)
        // A tap on the switch counts as a tap on its row.
        switchView.setOnClickListener { binding.getRootLayout().callOnClick() }
        // itemCount equals items.size, so only the final row hides this view.
        if (position == itemCount - 1) {
            (itemViewHolder.binding.titleView as View).visibility = View.GONE
        } else {
            (itemViewHolder.binding.titleView as View).visibility = View.VISIBLE
        }
        // The listener gets selectedKeys itself, so a reference it keeps changes with later taps.
        binding.root.setOnClickListener {
            // Toggle the selection
            if (selectedKeys.contains(key)) {
                // Removes the key's only copy, since a tap adds a key only when it is absent.
                selectedKeys.remove(key)
            } else {
                selectedKeys.add(key)
            }

            // Notify the selection change for the clicked item
            onItemClicked?.invoke(selectedKeys)

            // Notify adapter of changes
            notifyDataSetChanged()
        }
    }

}

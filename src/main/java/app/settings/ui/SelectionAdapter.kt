/*
 * Shows id/label rows with either radio-style single selection or switch-style multiple selection
 * capped at two. A row tap only reports the id through onRowClick, so the owner decides whether to
 * call toggleSelection. toggleSelection, through applySelection, notifies onItemsSelected, while
 * replaceSelection updates the rows silently.
 */
package app.settings.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.MyDiaryBinding
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.utils.makeTextUnderlined
import com.google.android.material.switchmaterial.SwitchMaterial

class SelectionAdapter(
        val items: List<Pair<String, String>>,
        val onItemsSelected: (List<String>) -> Unit,
        singleSelect: Boolean
) : RecyclerView.Adapter<SettingsItemViewHolder>() {

    /**
     * Set by the owner; while it is null, tapping a row does nothing.
     */
    var onRowClick: ((String) -> Unit)? = null
    /**
     * Ids in the order they were picked; when the cap is exceeded, the first entry is the one
     * dropped.
     */
    val selectedIds = ArrayList<String>()

    val singleSelect = singleSelect
    /**
     * When false, toggles are ignored and rows show plain labels and disabled switches; rows
     * already bound keep their look until they are rebound.
     */
    var enabled: Boolean = true

    fun toggleSelection(id: String) {
        if (!enabled) return
        // The size the selection would have after adding id; only the multi-select branch uses it.
        val selectedCount = selectedIds.size + 1
        when {
            singleSelect -> {
                // This is a radiobutton style selection, if the item is selected again, it is deselected
                if (selectedIds.contains(id)) {
                    applySelection(emptyList())
                } else {
                    applySelection(listOf(id))
                }
            }
            !singleSelect -> {
                // This is a checkbox style multiple selection, it is limited to a max of 2 items
                if (selectedIds.contains(id)) {
                    applySelection(selectedIds - id)
                } else if (selectedCount > MAX_SELECTED_ITEMS) {
                    // With [a, b] selected and c tapped, selectedCount is 3 > 2, so the oldest
                    // entry goes: [b] + c gives [b, c].
                    applySelection(selectedIds.drop(1) + id)
                } else {
                    applySelection(selectedIds + id)
                }
            }
        }
    }

    fun replaceSelection(ids: List<String>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyDataSetChanged()
    }

    /**
     * toggleSelection passes new lists built before clear(), so clearing cannot empty them;
     * passing selectedIds itself would leave the selection empty. The callback receives
     * selectedIds itself, so it also sees later changes.
     */
    fun applySelection(ids: List<String>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        onItemsSelected.invoke(selectedIds)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SettingsItemViewHolder, position: Int) {
        val (id, label) = items[position]
        holder.binding.apply {
            val isLastItem = position == items.lastIndex

            menuItem.text = if (enabled) label.makeTextUnderlined(label) else label
            (switch as SwitchMaterial).apply {
                isEnabled = enabled
                // Not clickable, so taps reach the row listener and the switch only mirrors
                // selectedIds.
                isClickable = false
                isVisible = !singleSelect
            }
            radiobtn.isVisible = singleSelect
            divider.isVisible = !isLastItem

            root.setOnClickListener { onRowClick?.invoke(id) }

            if (singleSelect) {
                // Replaces the visibility set above, so in single-select mode the icon appears
                // only on selected rows and serves as the selection mark.
                radiobtn.isVisible = selectedIds.contains(id)
            } else if (!singleSelect) {
                (switch as SwitchMaterial).isChecked = selectedIds.contains(id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.settings_selection_item, parent, false)
        // missingId follows the child being looked up, so if any lookup fails the exception names
        // that view's resource.
        var missingId = 2131362202
        val radiobtn = ViewBindings.findChildViewById<View>(view, 2131362202) as ImageView?
        if (radiobtn != null) {
            missingId = 2131362855
            val switch = ViewBindings.findChildViewById<View>(view, 2131362855) as SwitchMaterial?
            if (switch != null) {
                missingId = 2131363501
                val layout = ViewBindings.findChildViewById<View>(view, 2131363501) as ConstraintLayout?
                if (layout != null) {
                    missingId = 2131363572
                    val divider: View? = ViewBindings.findChildViewById<View>(view, 2131363572)
                    if (divider != null) {
                        missingId = 2131363854
                        val menuItem = ViewBindings.findChildViewById<View>(view, 2131363854) as TextView?
                        if (menuItem != null) {
                            val binding = MyDiaryBinding(view as ConstraintLayout, radiobtn, switch, layout, divider, menuItem, 6)
                            return SettingsItemViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        private const val MAX_SELECTED_ITEMS = 2
    }
}

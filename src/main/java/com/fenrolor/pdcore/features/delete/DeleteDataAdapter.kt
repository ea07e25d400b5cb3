/*
 * Backs a list of switch rows for choosing which data to delete. Row 0 is a select-all entry and
 * the other rows toggle single options. Each click edits the private selectedItems list, posts it
 * to the selected LiveData and rebinds every row, so each switch is redrawn from that list.
 * DeleteOption.ALL stays in the list only while every other option is also selected.
 */
package com.fenrolor.pdcore.features.delete

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.databinding.ItemDataDeleteSwitchBinding
import com.fenrolor.pdcore.utils.setUpRippleEffect

class DeleteDataAdapter(val items: List<Pair<DeleteOption, String>>) :
    RecyclerView.Adapter<DeleteDataAdapter.ItemViewHolder>() {

    /**
     * Observers receive the same mutable list instance that the adapter keeps editing.
     */
    val selected: MutableLiveData<List<DeleteOption>> = MutableLiveData(listOf())
    private val selectedItems: MutableList<DeleteOption> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemDataDeleteSwitchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setUpRippleEffect()
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items.toList()[position]
        with(holder.binding) {
            caption.text = item.second
            // Switch state comes only from selectedItems, so a recycled view shows the state of
            // its new row.
            itemSwitch.isChecked = selectedItems.contains(item.first)
            // The first row acts as the "select all" entry
            if (position == 0) {
                root.setBackgroundColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        R.color.light_gray_7,
                        null,
                    ),
                )
                root.setOnClickListener { onSelectAllClicked(item.first) }
                itemSwitch.setOnClickListener { onSelectAllClicked(item.first) }
            } else {
                root.setBackgroundColor(
                    ResourcesCompat.getColor(
                        root.resources,
                        R.color.white,
                        null,
                    ),
                )
                root.setOnClickListener { onItemClicked(item.first) }
                itemSwitch.setOnClickListener { onItemClicked(item.first) }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(val binding: ItemDataDeleteSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Leaves out the ALL row itself. With no other rows, the empty list makes this true.
     */
    private fun areAllItemsSelected(): Boolean =
        selectedItems.containsAll(items.filter { it.first != DeleteOption.ALL }.map { it.first })

    private fun onItemClicked(key: DeleteOption) {
        if (selectedItems.contains(key)) {
            // Unchecking any single option also drops ALL, so the select-all row turns off.
            selectedItems.remove(DeleteOption.ALL)
            selectedItems.remove(key)
        } else {
            selectedItems.add(key)
        }
        onSelectionUpdated()
        // Once every other option has been picked one by one, ALL is added back so the select-all
        // row shows as checked.
        if (areAllItemsSelected()) {
            selectedItems.add(DeleteOption.ALL)
        }
    }

    private fun onSelectAllClicked(key: DeleteOption) {
        // Toggles on row 0's own key. If it is set, everything is cleared. Otherwise every row's
        // key is selected, including row 0's.
        if (selectedItems.contains(key)) {
            selectedItems.clear()
        } else {
            selectedItems.clear()
            selectedItems.addAll(items.map { it.first })
        }

        onSelectionUpdated()
    }

    private fun onSelectionUpdated() {
        selected.postValue(selectedItems)
        notifyDataSetChanged()
    }
}

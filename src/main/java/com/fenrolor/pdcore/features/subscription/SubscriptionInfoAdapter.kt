/*
 * Binds pairs of (title string resource, background resource) to clickable rows and reports which
 * info type a tapped row stands for. The type comes from the row's position, not from its data, so
 * items must be ordered like SubscriptionInfoType.
 */
package com.fenrolor.pdcore.features.subscription

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrolor.pdcore.databinding.ItemSubscriptionInfoBinding

class SubscriptionInfoAdapter(private val items: List<Pair<Int, Int>>) :
    RecyclerView.Adapter<SubscriptionInfoAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ItemSubscriptionInfoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Read when a row is tapped, so it may be assigned after rows are bound.
     */
    var itemClickListener: ((SubscriptionInfoType) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // first is the string resource for the title and second is the background resource.
        val item = items[position]
        val binding = holder.binding
        binding.root.setBackgroundResource(item.second)
        binding.title.text = binding.root.context.getString(item.first)
        // position is captured when the row is bound; for example, the row at position 1 reports
        // PDF_REPORT.
        binding.root.setOnClickListener {
            // Item order matches the position of each info type
            val type = when (position) {
                0 -> SubscriptionInfoType.CYCLE_ANALYSIS
                1 -> SubscriptionInfoType.PDF_REPORT
                2 -> SubscriptionInfoType.PREDICTIONS
                3 -> SubscriptionInfoType.INSIGHTS
                4 -> SubscriptionInfoType.CONTENT
                else -> null
            }
            // Positions 5 and above map to null, so taps on those rows are ignored.
            type?.let { itemClickListener?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(ItemSubscriptionInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size
}

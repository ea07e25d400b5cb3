/*
 * Binds one section row by giving a new horizontal CardAdapter the row's items and layoutMode,
 * while sharing viewPool across rows.
 */
package app.content.cards

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.data.models.ContentItem
import databinding.CategoryViewBinding

class SectionRowViewHolder(
    val binding: CategoryViewBinding,
    val cardType: SectionCardType,
    val viewPool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(context: Context, item: CategoryRow, listener: OnCardClickListener) {
        // This is an unchecked cast, so a wrong element type only shows up when the element is
        // read.
        val items = item.items as List<ContentItem>
        val adapter = CardAdapter(context, cardType, listener, item.layoutMode)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        with(binding.recyclerView) {
            this.adapter = adapter
            setRecycledViewPool(viewPool)
        }
        // No notifyDataSetChanged follows this call, so any refresh depends on what setItems does.
        adapter.setItems(items)
    }
}

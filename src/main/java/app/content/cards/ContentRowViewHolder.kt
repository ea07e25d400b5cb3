/*
 * Binds one category row by filling a fresh horizontal ContentCardAdapter with the row's items,
 * sharing viewPool across rows.
 */
package app.content.cards

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.content.data.models.ContentItem
import app.layoutbinding.CategoryViewBinding

class ContentRowViewHolder(
    val binding: CategoryViewBinding,
    val cardType: CardType,
    val viewPool: RecyclerView.RecycledViewPool,
    val ratio: Float?,
) : RecyclerView.ViewHolder(binding.rootView) {
    fun bind(context: Context, item: CategoryRow, listener: OnCardClickListener) {
        // This is an unchecked cast; an element that is not a ContentItem only fails later, when
        // onBindViewHolder reads it.
        val items = item.items as List<ContentItem>
        val adapter = ContentCardAdapter(context, cardType, listener, ratio)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        with(binding.recyclerView) {
            this.adapter = adapter
            setRecycledViewPool(viewPool)
        }
        // toMutableList copies the row's items, so the adapter never edits the row's own list.
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }
}

/*
 * Wraps a CardSmallSingleBinding as a RecyclerView item with root as the item view and viewType 0.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import databinding.CardSmallSingleBinding

class PanelViewHolder(val binding: CardSmallSingleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}

/*
 * Wraps a TripleTextBinding as a RecyclerView item, using rootView as the item view and viewType
 * 0.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.TripleTextBinding

class PillViewHolder(val binding: TripleTextBinding) : RecyclerView.ViewHolder(binding.rootView) {
    companion object {
        const val viewType = 0
    }
}

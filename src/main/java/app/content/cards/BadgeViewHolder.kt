/*
 * Wraps a TripleTextBinding as a RecyclerView item, using its rootView as the item view and 0 as
 * its viewType.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.TripleTextBinding

class BadgeViewHolder(val binding: TripleTextBinding) : RecyclerView.ViewHolder(binding.rootView) {
        companion object {
        const val viewType = 0
    }
}

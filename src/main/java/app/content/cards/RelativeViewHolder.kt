/*
 * Wraps a TaggedViewBinding as a RecyclerView item; the cast requires the root to be a
 * RelativeLayout.
 */
package app.content.cards

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.TaggedViewBinding

class RelativeViewHolder(val binding: TaggedViewBinding) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {
    companion object {
        const val viewType = 0
    }
}

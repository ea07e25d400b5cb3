package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ScaledCardViewHolder2(adapter: CardAdapter, val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // Scale the item width to 75% of the screen width
        val card = binding.root
        // A 1080 px wide screen gives 810 px cards. The root must already have layoutParams.
        val width = (adapter.screenWidth * 0.75).toInt()
        card.layoutParams.width = width
    }

    companion object { const val viewType = 0 }
}

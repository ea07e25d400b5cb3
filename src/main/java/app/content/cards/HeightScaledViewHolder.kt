/*
 * Sizes a CycleRowBinding item when it is created, making barView's height depend on the adapter's
 * screenWidth.
 */
package app.content.cards

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.CycleRowBinding

class HeightScaledViewHolder(
    adapter: ContentAdapter,
    val binding: CycleRowBinding,
    val viewPool: RecyclerView.RecycledViewPool
) : RecyclerView.ViewHolder(binding.root as CardView) {
    val ratio: Float? = .8f

    init {
        // Scale the card height to 90% of the screen width
        val card = binding.barView as CardView
        // For example, a screenWidth of 1080 gives 972.0, which toInt truncates to 972 pixels.
        val width = (adapter.screenWidth * .9).toInt()
        card.layoutParams.height = width
    }
}

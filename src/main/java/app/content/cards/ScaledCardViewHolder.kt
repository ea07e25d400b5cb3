/*
 * Holds an intensity card binding and, when a scale is given, fixes the card width at creation to
 * scale times the owner's screenWidth, e.g. 0.8 × 1080 gives 864 pixels.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import databinding.CardIntensityBinding

class ScaledCardViewHolder(owner: IntensityCardAdapter, val binding: CardIntensityBinding, scale: Float?) :
    RecyclerView.ViewHolder(binding.rootView) {

    companion object {
        const val defaultViewType = 0
    }

    init {
        if (scale != null) {
            binding.card.layoutParams.width =
                (scale * owner.screenWidth).toInt()
        }
    }
}

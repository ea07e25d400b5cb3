/*
 * Sizes each standard card once, when its holder is built. A dark adapter uses 36% of the screen
 * width with height 1.259 times that width; a light one uses 28% and 1.3. With a 1000 px screen
 * this gives 360×453 or 280×364.
 */
package app.insights

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.MultiVariantBinding

class CardViewHolder(val adapter: InsightsAdapter, val binding: MultiVariantBinding) : RecyclerView.ViewHolder(binding.getRootLayout()) {
    init {
        val (widthFraction, heightFraction) = if(adapter.dark) (0.36 to 1.259) else (0.28 to 1.3)
        binding.contentView.apply {
            layoutParams.width = (adapter.screenWidth * widthFraction).toInt()
            // The height is computed from the width after it has been truncated to an Int.
            layoutParams.height = (layoutParams.width * heightFraction).toInt()
        }
    }
}

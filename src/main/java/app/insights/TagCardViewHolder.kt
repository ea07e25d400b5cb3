/*
 * Holds a tag card's binding and, on construction, sizes its list container to 36% of the
 * adapter's screen width, with height 1.259 times that width. A 1000 px screen gives 360×453.
 */
package app.insights

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.CategoryBinding

class TagCardViewHolder(adapter: InsightsAdapter, val binding: CategoryBinding) : RecyclerView.ViewHolder(
        when (binding.type) {
            0 -> binding.root as ConstraintLayout
            else -> binding.root as ConstraintLayout
        }
) {
    init {
        binding.listContainer.apply {
            layoutParams.width = (adapter.screenWidth * 0.36).toInt()
            layoutParams.height = (layoutParams.width * 1.259).toInt()
        }
    }
}

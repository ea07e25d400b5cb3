package app.tormeria

import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.databinding.ItemPredictedCycleBinding

/**
 * Wraps a predicted cycle row binding, whose rootLayout becomes the item view.
 */
class PastCycleViewHolder(val binding: ItemPredictedCycleBinding) : RecyclerView.ViewHolder(binding.rootLayout)

package app.tormeria

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.NumberPickerBinding

/**
 * Wraps a NumberPickerBinding, whose rootLayout becomes the item view.
 */
class PastCycleViewHolder(val binding: NumberPickerBinding) : RecyclerView.ViewHolder(binding.rootLayout)

package app.tormeria

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.MyDiaryBinding

/**
 * Wraps one diary row binding, whose root becomes the item view.
 */
class TormeRiaViewHolder constructor(val binding: MyDiaryBinding) : RecyclerView.ViewHolder(binding.root)

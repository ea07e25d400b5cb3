/*
 * Holds the cycle log row binding, whose root becomes the item view.
 */
package app.tormeria

import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.databinding.ItemCycleLogBinding

class TormeRiaViewHolder constructor(val binding: ItemCycleLogBinding) : RecyclerView.ViewHolder(binding.root)

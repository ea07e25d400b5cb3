package app.content.cards

import androidx.recyclerview.widget.RecyclerView

/**
 * Pairs owner with the binding; itemView is the binding's root.
 */
class BoundViewHolder(
    val owner: DeletePregnancyDialogDirections,
    val binding: w2.a_2
) : RecyclerView.ViewHolder(binding.root)

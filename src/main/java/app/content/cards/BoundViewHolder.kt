/*
 * Row holder that pairs a view binding with its CardAdapter, using the binding's root as the row.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView

class BoundViewHolder(
    val owner: CardAdapter,
    val binding: androidx.viewbinding.ViewBinding
) : RecyclerView.ViewHolder(binding.root)

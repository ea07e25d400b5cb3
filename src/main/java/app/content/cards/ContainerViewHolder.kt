/*
 * Wraps a CategoryViewBinding as a RecyclerView item, with rootView as the item view.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.CategoryViewBinding

class ContainerViewHolder(val binding: CategoryViewBinding): RecyclerView.ViewHolder(binding.rootView)

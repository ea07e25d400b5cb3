/*
 * Wraps a MyDiaryBinding as a RecyclerView item with root as the item view.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.MyDiaryBinding

class SimpleViewHolder(val binding: MyDiaryBinding) : RecyclerView.ViewHolder(binding.root)

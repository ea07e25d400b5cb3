/*
 * Keeps a MyDiaryBinding so the adapter can fill the card's views.
 */
package app.bundle.ui

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.MyDiaryBinding

class ContentItemViewHolder(val binding: MyDiaryBinding) : RecyclerView.ViewHolder(binding.getRoot())

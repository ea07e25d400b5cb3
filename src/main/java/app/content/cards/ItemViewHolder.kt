/*
 * Holds a DayDetailBinding, using its container as the row, plus three fixed type strings.
 */
package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.DayDetailBinding

class ItemViewHolder(
    val binding: DayDetailBinding
) : RecyclerView.ViewHolder(binding.container) {

    val tags: List<String> = listOf("bundle", "video", "program")
}

package app.content.cards

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.NumberPickerBinding

class ThemeViewHolder(val binding: NumberPickerBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds 25 integer constants whose position in this list, not their numeric order, gives each
     * one's index; the list is built anew for every holder.
     */
    val themeIds = listOf(
        2132017362,
        2132017373,
        2132017380,
        2132017381,
        2132017382,
        2132017383,
        2132017384,
        2132017385,
        2132017386,
        2132017363,
        2132017364,
        2132017365,
        2132017366,
        2132017367,
        2132017368,
        2132017369,
        2132017370,
        2132017371,
        2132017372,
        2132017374,
        2132017375,
        2132017376,
        2132017377,
        2132017378,
        2132017379,
    )
}

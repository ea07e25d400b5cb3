/*
 * Holds a NumberPickerBinding so ToggleListAdapter can reach a row's views when binding.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.NumberPickerBinding

class ToggleItemViewHolder(
    val binding: NumberPickerBinding
) : RecyclerView.ViewHolder(binding.root)

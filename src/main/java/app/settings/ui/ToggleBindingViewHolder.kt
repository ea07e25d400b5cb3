/*
 * Wraps a NumberPickerBinding and uses its root as the item view.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.NumberPickerBinding

class ToggleBindingViewHolder(val binding: NumberPickerBinding) : RecyclerView.ViewHolder(binding.root)

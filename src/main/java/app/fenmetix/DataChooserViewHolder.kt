/*
 * Wraps an inflated row binding so the adapter can reach the row's views when binding.
 */
package app.fenmetix

import androidx.recyclerview.widget.RecyclerView

import app.layoutbinding.ImageTextBinding

class DataChooserViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.rootLayout)

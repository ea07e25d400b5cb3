/*
 * Holds the device-row binding so the adapter reaches row views without further lookups.
 */
package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.SettingsDeviceItemBinding

class BindingViewHolder(val binding: SettingsDeviceItemBinding) : RecyclerView.ViewHolder(binding.root)

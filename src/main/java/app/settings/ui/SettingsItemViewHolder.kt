package app.settings.ui

import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.MyDiaryBinding

/** A row of a [SelectionAdapter] (MyDiaryBinding variant 6). */
class SettingsItemViewHolder(val binding: MyDiaryBinding) : RecyclerView.ViewHolder(binding.root)

/*
 * Keeps a TaggedViewBinding and uses its primary view, cast to LinearLayout, as the row's root.
 */
package app.bundle.ui

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.layoutbinding.TaggedViewBinding

class HeaderViewHolder(val binding: TaggedViewBinding) :
    RecyclerView.ViewHolder(binding.primary as LinearLayout)

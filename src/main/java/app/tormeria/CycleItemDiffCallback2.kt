/*
 * Tells DiffUtil that two bars are the same row when cycle number and date match, and unchanged
 * only when they are equal overall.
 */
package app.tormeria

import androidx.recyclerview.widget.DiffUtil
import app.cycledata.CycleBarData

class CycleItemDiffCallback2 : DiffUtil.ItemCallback<CycleBarData>() {
    override fun areItemsTheSame(oldItem: CycleBarData, newItem: CycleBarData): Boolean =
        oldItem.cycleNumber == newItem.cycleNumber && oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: CycleBarData, newItem: CycleBarData): Boolean =
        oldItem == newItem
}

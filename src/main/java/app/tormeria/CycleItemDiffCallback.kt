package app.tormeria

import androidx.recyclerview.widget.DiffUtil
import app.cycledata.CycleBarData
import app.cycledata.CycleItem
import app.cycledata.EventItem

/**
 * Items match by hashCode alone, so identity follows CycleItem's hashCode.
 */
class CycleItemDiffCallback : DiffUtil.ItemCallback<CycleItem>() {
    override fun areItemsTheSame(oldItem: CycleItem, newItem: CycleItem): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    /**
     * Items of mixed types never match. Only the listed fields are compared, so a change to any
     * other field does not rebind the row.
     */
    override fun areContentsTheSame(oldItem: CycleItem, newItem: CycleItem): Boolean {
        if (oldItem is EventItem && newItem is EventItem) {
            if (oldItem.type == newItem.type &&
                oldItem.start == newItem.start &&
                oldItem.end == newItem.end
            ) return true
        } else if (oldItem is CycleBarData && newItem is CycleBarData) {
            if (oldItem.start == newItem.start &&
                oldItem.end == newItem.end &&
                oldItem.periodEnd == newItem.periodEnd &&
                oldItem.fertileStart == newItem.fertileStart &&
                oldItem.dayCount == newItem.dayCount &&
                oldItem.dayOfCycle == newItem.dayOfCycle &&
                oldItem.fertileEnd == newItem.fertileEnd &&
                oldItem.ovulationDate == newItem.ovulationDate
            ) return true
        }
        return false
    }
}

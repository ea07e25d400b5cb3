/*
 * Tells a RecyclerView adapter whether two CycleItem rows are the same entry and whether that
 * entry needs redrawing. Identity is judged only by equal hash codes. Contents are compared field
 * by field, but only when both items are EventItem or both are CycleBarData.
 */
package app.tormeria

import androidx.recyclerview.widget.DiffUtil
import com.fenrolor.cyclelogbars.CycleBarData
import app.cycledata.CycleItem
import app.cycledata.EventItem

class CycleItemDiffCallback : DiffUtil.ItemCallback<CycleItem>() {
    override fun areItemsTheSame(oldItem: CycleItem, newItem: CycleItem): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areContentsTheSame(oldItem: CycleItem, newItem: CycleItem): Boolean {
        if (oldItem is EventItem && newItem is EventItem) {
            if (oldItem.displayType == newItem.displayType &&
                oldItem.startDate == newItem.startDate &&
                oldItem.endDate == newItem.endDate
            ) return true
        } else if (oldItem is CycleBarData && newItem is CycleBarData) {
            if (oldItem.startDate == newItem.startDate &&
                oldItem.endDate == newItem.endDate &&
                oldItem.periodEndDate == newItem.periodEndDate &&
                oldItem.cycleHighlight == newItem.cycleHighlight &&
                oldItem.cycleLength == newItem.cycleLength &&
                oldItem.adjustedToday == newItem.adjustedToday
            ) return true
        }
        // Mixed item types, other types, or same-type items that differ in any compared field all
        // count as changed.
        return false
    }
}

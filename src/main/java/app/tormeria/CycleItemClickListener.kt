/*
 * Turns a click on a displayed cycle into navigation from the past cycles log fragment, picking
 * the destination by kind rather than by the item's runtime type.
 */
package app.tormeria

import android.view.View
import com.fenrolor.cyclelogbars.CycleBarData
import app.cycledata.CycleItem
import app.cycledata.EventItem
import com.fenrolor.cherry.ui.tormeria.PastCyclesLogFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class CycleItemClickListener(
    val fragment: PastCyclesLogFragment,
    val item: CycleItem,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kind 0 expects a cycle bar and opens the calendar on its start date outside edit mode.
        // Any other kind expects an event and opens the pregnancy editor on its start date.
        when (kind) {
            0 -> {
                val date = (item as CycleBarData).startDate
                val directions = OpenCalendarFromPastCyclesLogDirections()
                directions.arguments.put("editMode", false)
                directions.arguments.put("focusDate", date)
                fragment.safeNavigateFromNavController(directions)
            }
            else -> {
                val date = (item as EventItem).startDate
                fragment.safeNavigateFromNavController(
                    OpenEditPregnancyFragmentDirections(date)
                )
            }
        }
    }
}

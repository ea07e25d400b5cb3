/*
 * An observer whose branch fixes how the observed value is read. Branch 0 reads a device list and
 * shows or hides the mini card. Branch 1 opens the day list for a bar's start and end, or opens
 * the pregnancy editor for a pregnancy event. Any other branch opens the calendar at a bar's focus
 * date. The value is cast by branch without checks, so each observer must watch data of the
 * matching type.
 */
package app.tormeria

import android.os.Bundle
import androidx.core.view.isGone
import androidx.navigation.fragment.findNavController
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.tormeria.TormeRiaFragment
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import cycledata.CycleBarData
import cycledata.CycleDisplayType
import cycledata.EventItem

class TormeRiaObserver(val fragment: TormeRiaFragment, val branch: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // The cast accepts null, but devices!! below then throws, so this branch needs a
                // non-null list.
                val devices = p1 as List<Device>?
                // the mini card is hidden once an IVP device is paired
                fragment.binding.miniCard.root.isGone = devices!!.any { it.type == DeviceType.IVP }
            }
            1 -> {
                (p1 as? CycleBarData)?.let {
                    // Bundle keys come from string resources, holding the bar's start as "from"
                    // and its end as "to".
                    val bundle = Bundle().apply {
                        putSerializable(
                                fragment.getString(R.string.dayListRange_from_key),
                                it.start
                        )
                        putSerializable(
                                fragment.getString(R.string.dayListRange_to_key),
                                it.end
                        )
                    }
                    fragment.findNavController().navigate(R.id.action_to_cycle_log_day_list, bundle, null)
                }
                (p1 as? EventItem)?.let {
                    // Events of any other display type do nothing on click.
                    if (it.type == CycleDisplayType.PREGNANCY)
                        fragment.safeNavigateFromNavController(
                                OpenEditPregnancyDirections(it.id)
                        )
                }
            }
            else -> {
                // Hard cast: a null or non-bar value throws here. After it, p1 is smart-cast to
                // CycleBarData.
                p1 as CycleBarData
                val directions = OpenCalendarDirections()
                // The focus date goes into the directions' argument map under "focusDate" before
                // navigating.
                directions.argumentMap.put("focusDate", p1.focusDate)
                fragment.safeNavigateFromNavController(directions)
            }
        }
    }
}

/*
 * Applies each TormeRiaDataState to the past cycles log screen. For cycle data it maps the current
 * cycle with today's date and shows it either in the separator view or in the bar chart. It then
 * maps past cycles with a null date, updates the count subtitle, tells the selection tracker which
 * event rows to ignore and submits the list to the adapter. A no-cycles state hides the list, and
 * any other state, including null, changes nothing.
 */
package app.tormeria

import android.view.View
import com.fenrolor.cyclelogbars.CycleBarData
import app.cycledata.EventItem
import app.home.CycleInfoMapper
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.tormeria.PastCyclesLogFragment
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import org.joda.time.LocalDate

class TormeRiaStateObserver(private val fragment: PastCyclesLogFragment) : Function1<TormeRiaDataState?, Unit>
{
    override fun invoke(state: TormeRiaDataState?) {
        when (state) {
            is TormeRiaDataState.Cycles -> {
                val fertilityData = state.withFertility
                val calendarCycle = CycleInfoMapper.toDisplayData(state.currentCycle, state.usualCycleLength, LocalDate.now(), fertilityData)
                (calendarCycle as? CycleBarData)?.let {
                    // The current cycle appears in exactly one of the two views: a bar goes in the
                    // separator, and an event goes in the bar chart.
                    fragment.binding!!.barChart.visibility = View.INVISIBLE
                    fragment.binding!!.separator.visibility = View.VISIBLE
                    fragment.binding!!.separator.cycleBarData = it
                    fragment.binding!!.separator.setOnClickListener(
                        CycleItemClickListener(
                            fragment = fragment,
                            item = calendarCycle,
                            kind = 0,
                )
                    )
                }
                (calendarCycle as? EventItem)?.let {
                    // Branches follow the display type's ordinal.
                    when (it.displayType.ordinal) {
                        // Only ordinal 0 gets a click listener, which opens the pregnancy editor.
                        // Ordinals 1 and 2 set no listener, and ordinals above 2 leave both views
                        // untouched.
                        0 -> {
                            fragment.binding!!.barChart.visibility = View.VISIBLE
                            fragment.binding!!.separator.visibility = View.INVISIBLE
                            fragment.binding!!.barChart.data = it
                            fragment.binding!!.barChart.setOnClickListener(
                                CycleItemClickListener(
                                    fragment = fragment,
                                    item = calendarCycle,
                                    kind = 1
                                )
                            )
                        }
                        1 -> {
                            fragment.binding!!.barChart.visibility = View.VISIBLE
                            fragment.binding!!.separator.visibility = View.INVISIBLE
                            fragment.binding!!.barChart.data = it
                        }
                        2 -> {
                            fragment.binding!!.barChart.visibility = View.VISIBLE
                            fragment.binding!!.separator.visibility = View.INVISIBLE
                            fragment.binding!!.barChart.data = it
                        }
                    }
                }
                val pastCycles = state.pastCycles.map {
                    CycleInfoMapper.toDisplayData(it, state.usualCycleLength, null, fertilityData)
                }
                // Collects the indexes of past events with ordinal 1 or 2. They match adapter
                // positions because the submitted list is pastCycles in the same order.
                val fixedSelectedPositions = mutableListOf<Int>()
                // The count includes every mapped past item, events as well as bars.
                fragment.binding!!.subtitle.text = String.format(fragment.getString(R.string.cycle_log_number_of_cycles), pastCycles.size)
                pastCycles.forEachIndexed { index, cycleInfo ->
                    when (cycleInfo) {
                        is EventItem -> when (cycleInfo.displayType.ordinal) {
                            1, 2 -> fixedSelectedPositions += index
                            else -> {}
                        }
                        else -> {}
                    }
                }
                // With a null selectionTracker this step is skipped and the positions are
                // discarded.
                fragment.selectionTracker?.ignoredPositions = fixedSelectedPositions
                fragment.pastCyclesAdapter.submitList(pastCycles)
                fragment.binding!!.list.visibility = View.VISIBLE
            }
            is TormeRiaDataState.NoCycles -> {
                // Only the list is hidden. The subtitle, bar chart and separator keep what an
                // earlier Cycles state set.
                fragment.binding!!.list.visibility = View.GONE
            }
            else -> {}
        }
    }
}

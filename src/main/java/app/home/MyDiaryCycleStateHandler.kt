/*
 * Enables or disables the diary dialog's second and third items from the cycle data state. It maps
 * past and future cycles through CycleInfoMapper to check whether any exist.
 */
package app.home

import app.layoutbinding.ImageTextBinding
import com.fenrolor.cherry.ui.home.MyDiaryDialogFragment
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.cyclelogbars.CycleBarData

class MyDiaryCycleStateHandler(private val fragment: MyDiaryDialogFragment) : (TormeRiaDataState?) -> Unit {
        override fun invoke(state: TormeRiaDataState?) {
            with(fragment.binding) {
            when (state) {
                is TormeRiaDataState.Cycles -> {
                    // usualCycleLength is passed as the period start offset and today as null, so
                    // the mapper falls back to the current date.
                    val total = state.pastCycles.map { cycle ->
                        CycleInfoMapper.toDisplayData(
                            cycle,
                            state.usualCycleLength,
                            null,
                            true
                        )
                    }
                    // Any mapped past entry, whether a cycle or an event, enables the second item.
                    secondItem.root.isEnabled = total.isNotEmpty()

                    // An ongoing pregnancy always disables the third item.
                    if (state.ongoingPregnancy) {
                        thirdItem.root.isEnabled = false
                    } else if (!state.ongoingPregnancy) {
                        // Only entries that map to CycleBarData, which are Info.Cycle records,
                        // count for the third item; future pregnancy or other events alone leave
                        // it disabled.
                        val upcomingCyclesTotal =
                            state.futureCycles.map { cycle ->
                                CycleInfoMapper.toDisplayData(
                                    cycle,
                                    state.usualCycleLength,
                                    null,
                                    true
                                )
                            }.filterIsInstance<CycleBarData>()
                        thirdItem.root.isEnabled = upcomingCyclesTotal.isNotEmpty()
                    }
                }
                is TormeRiaDataState.NoCycles -> {
                    // With no cycles both items are disabled; any other state, including null,
                    // changes nothing.
                    thirdItem.root.isEnabled = false
                    secondItem.root.isEnabled = false
                }
                else -> {}
            }
            }
        }
}

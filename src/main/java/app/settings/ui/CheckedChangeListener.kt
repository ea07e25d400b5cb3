/*
 * Dispatches a checked-state change by kind, casting target to the type that kind expects. Kind 0
 * stores the monthly report schedule flag, kind 1 forwards to AddPeriodFragment, and any other
 * kind treats target as a Chip. A target of the wrong type for its kind fails with a
 * ClassCastException at the cast.
 */
package app.settings.ui

import android.widget.CompoundButton
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.pdcore.features.period.AddPeriodFragment
import com.google.android.material.chip.Chip

class CheckedChangeListener(
    private val target: Any,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val fragment = target as SettingsPeriodDiaryReportFragment
                fragment.reportViewModelLazy.value
                        .userInfoRepository
                        .updatePdReportMonthlyScheduleFlag(isChecked)
            }
            1 -> AddPeriodFragment.onOngoingPeriodChanged(
                    target as AddPeriodFragment,
                    button,
                    isChecked,
                )
            else -> {
                val chip = target as Chip
                // Update the chip's checkable group before notifying the outer listener
                val delegate = chip.y
                if (delegate != null) {
                    val wrapper = delegate as o5.f_2
                    val group = wrapper.b as n7.a_2
                    // The group call differs by state, e and i, and h() runs only when that call
                    // returns true. The chip's x is called afterwards whether or not y was set.
                    val needsReset = if (isChecked) {
                        group.e(chip)
                    } else {
                        group.i(chip, group.c)
                    }
                    if (needsReset) {
                        (wrapper.b as n7.a_2).h()
                    }
                }
                val listener = chip.x
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked)
                }
            }
        }
    }
}

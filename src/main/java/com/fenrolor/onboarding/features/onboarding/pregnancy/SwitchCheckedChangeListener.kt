/*
 * Routes a switch's checked-state change according to the integer type given at construction.
 * Types 0 and 1 forward to DueDateSetupFragment's embryo-age handlers, with target cast to the
 * setup binding. Any other value treats target as an ExpandableNumberPicker inside a
 * SettingsNotificationsFragment. Because target and viewModel are untyped, the caller must pair
 * them with the matching type, or the casts throw ClassCastException.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.fenrolor.cherry.ui.settings.SettingsNotificationsFragment
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.onboarding.databinding.FragmentDueDateSetupBinding

class SwitchCheckedChangeListener(
    val target: Any,
    val viewModel: Fragment,
    val type: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        when (type) {
            0 -> DueDateSetupFragment.onEmbryoAgeThreeChecked(
                target as FragmentDueDateSetupBinding, viewModel as DueDateSetupFragment, p0, p1)
            1 -> DueDateSetupFragment.onEmbryoAgeFiveChecked(
                target as FragmentDueDateSetupBinding, viewModel as DueDateSetupFragment, p0, p1)
            else -> {
                val picker = target as ExpandableNumberPicker
                val fragment = viewModel as SettingsNotificationsFragment
                // Shows the picker when checked and hides it when unchecked. When checked, the
                // binding value tied to the toggled view is set to 1: progress for statusText,
                // graphic for actionButton. When unchecked, the matching view-model value is
                // cleared to null. Any other view only changes the picker's visibility.
                fun syncComponentsEnabledState(enable: Boolean) {
                    picker.visibility = if (enable) View.VISIBLE else View.GONE
                    if (enable) {
                        when (p0) {
                            fragment.binding!!.statusText -> {
                                fragment.binding!!.progress.setValue(1)
                            }
                            fragment.binding!!.actionButton -> {
                                fragment.binding!!.graphic.setValue(1)
                            }
                        }
                    } else {
                        when (p0) {
                            fragment.binding!!.statusText -> {
                                fragment.getViewModel().setProgressValue(null)
                            }
                            fragment.binding!!.actionButton -> {
                                fragment.getViewModel().setGraphicValue(null)
                            }
                        }
                    }
                }
                syncComponentsEnabledState(p1)
            }
        }
    }
}

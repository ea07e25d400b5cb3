package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsNotificationsFragment
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.pdcore.features.notification.NotificationPromptHelper
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Applies an AuthState to the notification settings screen each time it is invoked. Whether the
 * system allows notifications decides if the controls can be used.
 */
class NotificationSettingsBinder(private val fragment: SettingsNotificationsFragment) : (AuthState) -> Unit {
    override fun invoke(state: AuthState) {
        val initialValue = SettingsNotificationsFragment.initialValue
        fragment.refreshNotificationState()
        // Throws if the fragment's binding is null.
        val binding = fragment.binding!!
        val activity = fragment.requireActivity()
        val areNotificationsEnabled = NotificationPromptHelper.areNotificationsEnabled(activity)
        if (areNotificationsEnabled) {
            (binding.ovulationSwitch as SwitchMaterial).setEnabled(true)
            val actionSwitch = binding.periodSwitch as SwitchMaterial
            actionSwitch.setEnabled(true)
            (binding.ovulationSwitch as SwitchMaterial).setChecked(state.ovulationDay != null)
            val periodDay = state.periodDay
            actionSwitch.setChecked(periodDay != null)
            val ovulationPicker = binding.ovulationPicker
            val ovulationDay = state.ovulationDay
            // A null day leaves the picker at its current value, and only the switch shows it as
            // off.
            if (ovulationDay != null) {
                val intValue = ovulationDay.toInt()
                (ovulationPicker as ExpandableNumberPicker).setValue(intValue)
            }
            val periodPicker = binding.periodPicker
            if (periodDay != null) {
                val intValue = periodDay.toInt()
                (periodPicker as ExpandableNumberPicker).setValue(intValue)
            }
            (ovulationPicker as ExpandableNumberPicker).setOnValueChangeListener(NotificationButtonLambda(fragment, 0))
            (periodPicker as ExpandableNumberPicker).setOnValueChangeListener(NotificationButtonLambda(fragment, 1))
        } else {
            // Notifications are off: clear and lock all reminder controls
            (binding.ovulationSwitch as SwitchMaterial).setChecked(false)
            val actionSwitch = binding.periodSwitch as SwitchMaterial
            actionSwitch.setChecked(false)
            (binding.ovulationSwitch as SwitchMaterial).setEnabled(false)
            actionSwitch.setEnabled(false)
            (binding.ovulationPicker as ExpandableNumberPicker).collapse()
            (binding.periodPicker as ExpandableNumberPicker).collapse()
        }
    }
}

package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsNotificationsFragment
import com.fenrolor.customvaluepicker.ExpandableNumberPicker
import com.fenrolor.pdcore.features.notification.NotificationPromptHelper
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Applies the first AuthState to the notification settings screen, then stops observing. Whether the
 * system allows notifications decides if the controls can be used.
 */
class NotificationSettingsBinder(private val fragment: SettingsNotificationsFragment) : (Any?) -> Unit {
    override fun invoke(i: Any?) {
        val state = i as AuthState
        val initialValue = SettingsNotificationsFragment.initialValue
        fragment.refreshNotificationState()
        // Throws if the fragment's binding is null.
        val binding = fragment.binding!!
        val activity = fragment.requireActivity()
        val areNotificationsEnabled = NotificationPromptHelper.areNotificationsEnabled(activity)
        if (areNotificationsEnabled) {
            (binding.actionButton as SwitchMaterial).setEnabled(true)
            val actionSwitch = binding.statusText as SwitchMaterial
            actionSwitch.setEnabled(true)
            (binding.actionButton as SwitchMaterial).setChecked(state.fertileWindowDays != null)
            val periodDay = state.reminderDays
            actionSwitch.setChecked(periodDay != null)
            val ovulationPicker = binding.graphic
            val ovulationDay = state.fertileWindowDays
            // A null day leaves the picker at its current value, and only the switch shows it as
            // off.
            if (ovulationDay != null) {
                val intValue = ovulationDay.toInt()
                (ovulationPicker as ExpandableNumberPicker).setValue(intValue)
            }
            val periodPicker = binding.progress
            if (periodDay != null) {
                val intValue = periodDay.toInt()
                (periodPicker as ExpandableNumberPicker).setValue(intValue)
            }
            (ovulationPicker as ExpandableNumberPicker).onValueChangeListener = fragment.NotificationButtonLambda()
            (periodPicker as ExpandableNumberPicker).onValueChangeListener = fragment.NotificationButtonLambda2()
        } else {
            // Notifications are off: clear and lock all reminder controls
            (binding.actionButton as SwitchMaterial).setChecked(false)
            val actionSwitch = binding.statusText as SwitchMaterial
            actionSwitch.setChecked(false)
            (binding.actionButton as SwitchMaterial).setEnabled(false)
            actionSwitch.setEnabled(false)
            (binding.graphic as ExpandableNumberPicker).collapse()
            (binding.progress as ExpandableNumberPicker).collapse()
        }
        // The stored reminders are applied once; a later snapshot (as Save writes one day, then
        // the other) would switch off what the user just turned on.
        fragment.viewModel.combinedState.removeObservers(fragment.viewLifecycleOwner)
    }
}

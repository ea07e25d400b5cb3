/*
 * Reflects the encryption status in the privacy screen's switch and points the panel's click at
 * the matching action.
 */
package app.settings.ui

import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.NumberPickerBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.fenrolor.cherry.ui.settings.SettingsPrivacyAndSecurityFragment
import com.fenrolor.pdcore.repository.EncryptionStatus

class EncryptionStatusRenderer(private val binding: NumberPickerBinding,
                               private val fragment: SettingsPrivacyAndSecurityFragment) : (Any?) -> Unit {

    override fun invoke(i: Any?) {
        val status = i as EncryptionStatus?
        val encryptionItem = binding.dividerView as CalendarPanelBinding
        // Encrypted wires kind 3, which turns encryption off; NotEncrypted and Unknown wire kind
        // 4, which falls into the listener's default branch and opens encryption setup. A null
        // status leaves switch and listener unchanged.
        when (status) {
            EncryptionStatus.Encrypted -> {
                (encryptionItem.calendarView as SwitchMaterial).isChecked = true
                encryptionItem.panel.setOnClickListener(PrivacyOptionClickListener(fragment, 3))
            }

            EncryptionStatus.NotEncrypted,
            EncryptionStatus.Unknown,
            -> {
                (encryptionItem.calendarView as SwitchMaterial).isChecked = false
                encryptionItem.panel.setOnClickListener(PrivacyOptionClickListener(fragment, 4))
            }

            else -> Unit
        }
    }
}

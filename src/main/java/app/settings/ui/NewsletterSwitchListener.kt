/*
 * Handles newsletter switch changes according to the login type captured when the account was
 * rendered.
 */
package app.settings.ui

import android.widget.CompoundButton
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment
import com.fenrolor.cherry.util.CustomSwitch

class NewsletterSwitchListener(private val state: AuthState,
                               private val toggle: CustomSwitch,
                               private val fragment: SettingsAccountFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Ordinal 0 snaps the switch back silently and asks the user to register; ordinal 1 saves
        // the new flag; any other type disables the switch instead of saving.
        when (state.viewUserState.ordinal) {
            0 -> {
                toggle.setCheckedSilently(!isChecked)
                fragment.viewModel.promptRegistration()
            }

            1 -> fragment.viewModel.userInfoRepository.saveNewsletterFlag(isChecked)

            else -> toggle.isEnabled = false
        }
    }
}

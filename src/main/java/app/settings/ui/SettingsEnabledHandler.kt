/*
 * Switches the banner tap between SettingsClickListener code 15 when enabled and code 16, its
 * catch-all branch, when not; binding!! throws if the fragment's view is gone.
 */
package app.settings.ui

import com.fenrolor.cherry.ui.settings.SettingsFragment

class SettingsEnabledHandler(val fragment: SettingsFragment): (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            fragment.binding!!.banner.root.setOnClickListener(SettingsClickListener(fragment, 15))
        } else {
            fragment.binding!!.banner.root.setOnClickListener(SettingsClickListener(fragment, 16))
        }
    }
}

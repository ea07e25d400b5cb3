package app.settings.ui

import android.os.Bundle

/** Arguments of the account screen: scrollToBottom opens it scrolled to its last rows. */
data class SettingsAccountFragmentArgs(val scrollToBottom: Boolean = false) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsAccountFragmentArgs {
            bundle.setClassLoader(SettingsAccountFragmentArgs::class.java.classLoader)
            return SettingsAccountFragmentArgs(bundle.getBoolean("scrollToBottom", false))
        }
    }
}

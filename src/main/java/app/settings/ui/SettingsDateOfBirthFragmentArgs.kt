package app.settings.ui

import android.os.Bundle

/**
 * Arguments of the year-of-birth sheet: the stored year, or 2000 when none is stored (the account
 * screen leaves the argument out then).
 */
data class SettingsDateOfBirthFragmentArgs(val yearOfBirth: Int = 2000) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsDateOfBirthFragmentArgs {
            bundle.setClassLoader(SettingsDateOfBirthFragmentArgs::class.java.classLoader)
            return SettingsDateOfBirthFragmentArgs(bundle.getInt("yearOfBirth", 2000))
        }
    }
}

package app.settings.ui

import android.os.Bundle

/**
 * Arguments of the diet sheet: the stored diet's ordinal, or -1 (nothing preselected) when none is
 * stored.
 */
data class SettingsDietPrefFragmentArgs(val selectedOption: Int = -1) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsDietPrefFragmentArgs {
            bundle.setClassLoader(SettingsDietPrefFragmentArgs::class.java.classLoader)
            return SettingsDietPrefFragmentArgs(bundle.getInt("selectedOption", -1))
        }
    }
}

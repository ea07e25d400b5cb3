package app.settings.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.fenrolor.onboarding.core.data.enums.AppUsageReason

/**
 * Arguments of the usage-reason info screen: the reason shown and whether it differs from the one
 * stored ("selected" picks the button's label).
 */
data class SettingsAppUsageInfoFragmentArgs(
    val appUsage: AppUsageReason = AppUsageReason.TRACK_CYCLE,
    val selected: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsAppUsageInfoFragmentArgs {
            bundle.setClassLoader(SettingsAppUsageInfoFragmentArgs::class.java.classLoader)
            return SettingsAppUsageInfoFragmentArgs(
                bundle.getSerializable("appUsage") as AppUsageReason? ?: AppUsageReason.TRACK_CYCLE,
                bundle.getBoolean("selected", false),
            )
        }
    }
}

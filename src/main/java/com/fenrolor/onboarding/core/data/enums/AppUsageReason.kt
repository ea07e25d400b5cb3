/*
 * Reasons for using the app, each paired with the resource id of the text that labels it.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * stringId holds a resource id from AppResources.string, not the text itself.
 */
enum class AppUsageReason(val stringId: Int) : Serializable {
    TRACK_CYCLE(AppResources.string.ob_app_usage_track_cycle),
    BECOME_PREGNANT(AppResources.string.ob_app_usage_become_pregnant),
    TRACK_PREGNANCY(AppResources.string.ob_app_usage_track_pregnancy)
}

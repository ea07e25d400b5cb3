/*
 * Other apps a user may name, each tied to the string resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class OtherApps(val stringId: Int) : Serializable {
    FLO(AppResources.string.ob_other_apps_flo),
    CLUE(AppResources.string.ob_other_apps_clue),
    OVIA(AppResources.string.ob_other_apps_ovia),
    /**
     * OTHER and NONE carry separate labels.
     */
    OTHER(AppResources.string.ob_other_apps_other),
    NONE(AppResources.string.ob_other_apps_none)
}

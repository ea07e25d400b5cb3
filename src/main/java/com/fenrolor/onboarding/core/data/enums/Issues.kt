/*
 * Sleep issues, each linked to the string resource id used to label it.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class Issues(val stringId: Int) : Serializable {
    FALLING_ASLEEP(AppResources.string.ob_issues_falling_asleep),
    DISTURBED_SLEEP(AppResources.string.ob_issues_disturbed_sleep),
    WAKING_UP_TIRED(AppResources.string.ob_issues_waking_up_tired),
    /**
     * NONE has its own label, like any other answer.
     */
    NONE(AppResources.string.ob_issues_none)
}

/*
 * Additional goal answers, each paired with the resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class OtherGoals(val stringId: Int) : Serializable {
    BETTER_SEX(AppResources.string.ob_other_goals_better_sex),
    SLEEP_BETTER(AppResources.string.ob_other_goals_sleep_better),
    AGE_GRACEFULLY(AppResources.string.ob_other_goals_age_gracefully),
    /**
     * NONE is declared last, so it has the highest ordinal, 3.
     */
    NONE(AppResources.string.ob_other_goals_none)
}

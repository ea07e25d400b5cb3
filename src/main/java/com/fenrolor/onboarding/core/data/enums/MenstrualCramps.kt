/*
 * Cramp severity from most to least severe, each with the resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * The ordinal rises as severity falls: SEVERE 0, MODERATE 1, NONE 2.
 */
enum class MenstrualCramps(val stringId: Int) : Serializable {
    SEVERE(AppResources.string.ob_menstrual_cramps_severe),
    MODERATE(AppResources.string.ob_menstrual_cramps_moderate),
    NONE(AppResources.string.ob_menstrual_cramps_none)
}

/*
 * Symptoms a user may report, each with the resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class Symptoms(val stringId: Int) : Serializable {
    PAINFUL_CRAMPS(AppResources.string.ob_symptom_cramps),
    STRONG_PMS(AppResources.string.ob_symptom_pms),
    HEAVY_MENSTRUAL_FLOW(AppResources.string.ob_symptom_menstrual_flow),
    /**
     * OTHER and NONE are ordinary constants with their own labels.
     */
    OTHER(AppResources.string.ob_symptom_other),
    NONE(AppResources.string.ob_symptom_none)
}

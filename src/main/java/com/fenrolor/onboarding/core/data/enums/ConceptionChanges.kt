/*
 * Changes made toward conception, each paired with the resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class ConceptionChanges(val stringId: Int) : Serializable {
    LIFESTYLE_CHANGES(AppResources.string.ob_conception_changes_lifestyle),
    MEDICAL_CHECK_UP(AppResources.string.ob_conception_changes_medical_check_up),
    ALTERNATIVE_MEDICINE(AppResources.string.ob_conception_changes_alternative_medicine),
    /**
     * NONE is an ordinary constant with its own label id.
     */
    NONE(AppResources.string.ob_conception_changes_none)
}

/*
 * Contraception choices, each carrying the resource id of its display string.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class Contraception(val stringId: Int) : Serializable {
    CONTRACEPTIVE_PILLS(AppResources.string.ob_contraception_pills),
    CONTRACEPTIVE_PATCH(AppResources.string.ob_contraception_patch),
    INTRAUTERINE_DEVICE(AppResources.string.ob_contraception_iui),
    VAGINAL_RING(AppResources.string.ob_contraception_vaginal_ring),
    /**
     * OTHER and NONE are separate constants with separate labels, so they stay distinct answers.
     */
    OTHER(AppResources.string.ob_contraception_other),
    NONE(AppResources.string.ob_contraception_none)
}

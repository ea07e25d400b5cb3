/*
 * Supplement answers, each bound to the resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class Supplements(val stringId: Int) : Serializable {
    SPECIAL_VITAMIN_COMPLEX(AppResources.string.ob_supplements_vitamin_complex),
    FOLIC_ACID(AppResources.string.ob_supplements_folic_acid),
    /**
     * NONE comes last, with ordinal 2.
     */
    NONE(AppResources.string.ob_supplements_none)
}

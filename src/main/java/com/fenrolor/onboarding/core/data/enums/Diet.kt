/*
 * Diet choices, each bound to the resource id of the text shown for it.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

enum class Diet(val stringId: Int) : Serializable {
    VARIED(AppResources.string.ob_diet_varied),
    VEGETARIAN(AppResources.string.ob_diet_vegetarian),
    VEGAN(AppResources.string.ob_diet_vegan),
    PESCATARIAN(AppResources.string.ob_diet_pescatarian),
    /**
     * OTHER covers any diet not listed above.
     */
    OTHER(AppResources.string.ob_diet_other)
}

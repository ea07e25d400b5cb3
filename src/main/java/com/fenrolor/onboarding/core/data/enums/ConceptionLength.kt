/*
 * Ranges of time spent trying to conceive, each with the resource id of its label.
 */
package com.fenrolor.onboarding.core.data.enums

import com.fenrolor.onboarding.AppResources
import java.io.Serializable

/**
 * Declaration order runs from shortest to longest, so ordinal and compareTo follow duration.
 */
enum class ConceptionLength(val stringId: Int) : Serializable {
    JUST_STARTING(AppResources.string.ob_conception_just_starting),
    MONTHS_1_TO_3(AppResources.string.ob_conception_months_1_3),
    MONTHS_3_TO_6(AppResources.string.ob_conception_months_3_6),
    MONTHS_6_TO_12(AppResources.string.ob_conception_months_6_12),
    OVER_A_YEAR(AppResources.string.ob_conception_over_a_year)
}

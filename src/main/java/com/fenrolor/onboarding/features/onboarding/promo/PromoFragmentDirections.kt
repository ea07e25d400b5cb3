/*
 * Builds the NavDirections that lead back to this same fragment with a promoPage value, defaulting
 * to 0.
 */
package com.fenrolor.onboarding.features.onboarding.promo

import androidx.navigation.NavDirections

class PromoFragmentDirections private constructor() {
    companion object {
        fun actionPromoFragmentSelf(promoPage: Int = 0): NavDirections =
            ActionPromoFragmentSelf(promoPage)
    }
}

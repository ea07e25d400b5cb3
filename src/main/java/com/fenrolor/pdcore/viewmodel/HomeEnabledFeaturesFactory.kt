/*
 * Builds HomeEnabledFeatures from five positional values, usable wherever a five-argument function
 * is expected.
 */
package com.fenrolor.pdcore.viewmodel

object HomeEnabledFeaturesFactory : (Boolean, Boolean, Boolean, Int, Boolean) -> HomeEnabledFeatures {
    override operator fun invoke(
        homeStickyTopOEnabled: Boolean,
        whyPremiumEnabled: Boolean,
        homeAnalysisEnabled: Boolean,
        daysUsed: Int,
        offersEnabled: Boolean
    ): HomeEnabledFeatures {
        // Arguments are passed by position, so their order must match the data class's property
        // order.
        return HomeEnabledFeatures(
            homeStickyTopOEnabled,
            whyPremiumEnabled,
            homeAnalysisEnabled,
            daysUsed,
            offersEnabled
        )
    }
}

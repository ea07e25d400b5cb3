/*
 * Home-screen feature settings; every flag defaults off except offersEnabled, and daysUsed
 * defaults to -1.
 */
package com.fenrolor.pdcore.viewmodel

data class HomeEnabledFeatures(
    val homeStickyTopOEnabled: Boolean = false,
    val whyPremiumEnabled: Boolean = false,
    val homeAnalysisEnabled: Boolean = false,
    val daysUsed: Int = -1,
    val offersEnabled: Boolean = true,
)

/*
 * Holds an offer's display texts and image, plus nullable colour strings for its text, banner,
 * discount and insights.
 */
package com.fenrolor.pdcore.repository

data class Configuration(
    val banner : String,
    val bannerTextColor: String?,
    val bannerTitle: String,
    val discountTextColor : String?,
    val image : String,
    val insightsTextColor: String?,
    val insightsTitle: String,
    val textColor : String?,
    val title : String
)

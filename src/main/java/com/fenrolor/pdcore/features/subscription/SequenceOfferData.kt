/*
 * Holds the drawable and string resource ids plus the discount number for one sequence offer. Only
 * insightTitleResId is optional, and it defaults to null.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SequenceOfferData(
    @DrawableRes val imageResId: Int,
    @StringRes val insightTitleResId: Int? = null,
    @StringRes val bannerDescriptionResId: Int,
    @DrawableRes val bannerBackgroundDrawableResId: Int,
    val discount: Int,
)

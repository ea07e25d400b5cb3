/*
 * Holds the title, description, image ids, and background and shadow drawables of one feature
 * offer.
 */
package com.fenrolor.pdcore.features.subscription

import androidx.annotation.DrawableRes

class SubscriptionFeatureOfferData(val title: String, val description: String, val imageResIds: List<Int>, @DrawableRes val backgroundImageResId: Int, @DrawableRes val shadowResId: Int)

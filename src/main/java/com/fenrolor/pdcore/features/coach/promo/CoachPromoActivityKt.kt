/*
 * Builds the launch intent for CoachPromoActivity, carrying the bundle id and the subscription
 * flag that the activity reads back.
 */
package com.fenrolor.pdcore.features.coach.promo

import android.content.Context
import android.content.Intent

/**
 * The keys the activity reads these extras back under.
 */
const val EXTRA_BUNDLE_ID = "com.fenrolor.pdcore.features.coach.promo.EXTRA_BUNDLE_ID"
const val EXTRA_IS_SUBSCRIBED = "com.fenrolor.pdcore.features.coach.promo.EXTRA_IS_SUBSCRIBED"

fun getCoachPromoActivityIntent(
    context: Context,
    bundleId: String,
    isSubscribed: Boolean
): Intent = Intent(context, CoachPromoActivity::class.java)
    .putExtra(EXTRA_BUNDLE_ID, bundleId)
    .putExtra(EXTRA_IS_SUBSCRIBED, isSubscribed)

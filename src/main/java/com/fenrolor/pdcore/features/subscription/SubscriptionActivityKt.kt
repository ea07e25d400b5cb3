/*
 * Defines the intent extra keys and a builder for intents that open SubscriptionActivity. Enums
 * are stored by name as strings, except screenType, which is put as a Serializable and read back
 * with getSerializableExtra in SubscriptionOfferBaseFragment. When an optional enum is omitted, a
 * null string is put under its key.
 */
@file:JvmName("SubscriptionActivityKt")

package com.fenrolor.pdcore.features.subscription

import android.content.Context
import android.content.Intent

import com.fenrolor.pdcore.repository.SequenceOfferId

const val EXTRA_SCREEN_TYPE = "com.fenrolor.pdcore.features.subscription.EXTRA_SCREEN_TYPE"
const val EXTRA_CONSIDER_LAST_SEEN_SEASONAL_OFFER = "com.fenrolor.pdcore.features.subscription.EXTRA_CONSIDER_LAST_SEEN_SEASONAL_OFFER"
const val EXTRA_SOURCE = "com.fenrolor.pdcore.features.subscription.EXTRA_SOURCE"
const val EXTRA_SOURCE_DATA = "com.fenrolor.pdcore.features.subscription.EXTRA_SOURCE_DATA"
const val EXTRA_SEQUENCE_ID = "com.fenrolor.pdcore.features.subscription.EXTRA_SEQUENCE_ID"
const val EXTRA_OFFER_TYPE_DATA = "com.fenrolor.pdcore.features.subscription.EXTRA_OFFER_TYPE_DATA"

/**
 * source has no default and comes after a defaulted Boolean, so callers that skip that Boolean
 * must pass source by name.
 */
fun getSubscriptionActivityIntent(context: Context, screenType: ScreenType?, considerLastSeenSeasonalOfferId: Boolean = false, source : Source, sourceData: SourceData? = null, sequenceOfferId: SequenceOfferId? = null, offerTypeData : OfferType? = null): Intent =
        Intent(context, SubscriptionActivity::class.java)
                .putExtra(EXTRA_SCREEN_TYPE, screenType)
                .putExtra(EXTRA_SOURCE, source.name)
                .putExtra(EXTRA_CONSIDER_LAST_SEEN_SEASONAL_OFFER, considerLastSeenSeasonalOfferId)
                .putExtra(EXTRA_SEQUENCE_ID, sequenceOfferId?.name)
                .putExtra(EXTRA_SOURCE_DATA, sourceData?.name)
                .putExtra(EXTRA_OFFER_TYPE_DATA, offerTypeData?.name)

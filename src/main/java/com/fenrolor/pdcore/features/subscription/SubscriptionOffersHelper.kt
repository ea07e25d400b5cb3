/*
 * Builds the fixed content for the subscription feature-offer screens from app resources. Three of
 * the companion functions each resolve a title and a shared description string through the given
 * Context and pair them with a fixed list of drawable ids plus a background and shadow drawable.
 * The fourth needs no Context and returns ids only, leaving string resolution to the caller.
 * Nothing is cached or shared between calls, so they can run in any order, and each call builds
 * new objects.
 */
package com.fenrolor.pdcore.features.subscription

import android.content.Context
import com.fenrolor.pdcore.R

/**
 * All members live in the companion object, so callers never need an instance.
 */
class SubscriptionOffersHelper {
    companion object {
        /**
         * Uses images 1 to 6 with background and shadow set 2. Strings are resolved at call time,
         * so the text follows the Context's current configuration, such as its locale.
         */
        fun getFeatureOfferObGynData(context: Context): SubscriptionFeatureOfferData {
            return SubscriptionFeatureOfferData(
                title = context.getString(R.string.pd_core_subscription_featured_offer_ob_gyn_title),
                description = context.getString(R.string.pd_core_subscription_featured_offer_universal_description),
                imageResIds = listOf(
                    R.drawable.pdcore_featured_offer_img_1,
                    R.drawable.pdcore_featured_offer_img_2,
                    R.drawable.pdcore_featured_offer_img_3,
                    R.drawable.pdcore_featured_offer_img_4,
                    R.drawable.pdcore_featured_offer_img_5,
                    R.drawable.pdcore_featured_offer_img_6
                ),
                backgroundImageResId = R.drawable.pdcore_bg_feature_offer_2,
                shadowResId = R.drawable.pdcore_bg_feature_offer_shadow_2
            )
        }

        /**
         * Uses images 7 to 9 with background and shadow set 3, sharing the description string used
         * by the other offers.
         */
        fun getFeatureOfferBetterPredictionsData(context: Context): SubscriptionFeatureOfferData {
            return SubscriptionFeatureOfferData(
                title = context.getString(R.string.pd_core_subscription_featured_offer_better_predictions_title),
                description = context.getString(R.string.pd_core_subscription_featured_offer_universal_description),
                imageResIds = listOf(
                    R.drawable.pdcore_featured_offer_img_7,
                    R.drawable.pdcore_featured_offer_img_8,
                    R.drawable.pdcore_featured_offer_img_9,
                ),
                backgroundImageResId = R.drawable.pdcore_bg_feature_offer_3,
                shadowResId = R.drawable.pdcore_bg_feature_offer_shadow_3
            )
        }

        /**
         * Uses images 10 to 12 with background and shadow set 1, so set numbers do not follow the
         * order of these functions.
         */
        fun getFeatureOfferCycleAnalysisData(context: Context): SubscriptionFeatureOfferData {
            return SubscriptionFeatureOfferData(
                title = context.getString(R.string.pd_core_subscription_featured_offer_cycle_analysis_title),
                description = context.getString(R.string.pd_core_subscription_featured_offer_universal_description),
                imageResIds = listOf(
                    R.drawable.pdcore_featured_offer_img_10,
                    R.drawable.pdcore_featured_offer_img_11,
                    R.drawable.pdcore_featured_offer_img_12,
                ),
                backgroundImageResId = R.drawable.pdcore_bg_feature_offer_1,
                shadowResId = R.drawable.pdcore_bg_feature_offer_shadow_1
            )
        }

        // Each pair holds a string resource id and a drawable resource id.
        fun getFeatureOfferWhyPremiumList(): List<Pair<Int, Int>> {
            // The mutable list is exposed only as a read-only List, and a new list is built on
            // each call.
            return mutableListOf<Pair<Int, Int>>().apply {
                // Items are added in order 1 to 5, and that order is the order of the returned
                // list.
                add(
                    Pair(
                        R.string.pd_core_subscription_info_list_title_1,
                        R.drawable.pdcore_img_subscription_info_1
                    )
                )
                add(
                    Pair(
                        R.string.pd_core_subscription_info_list_title_2,
                        R.drawable.pdcore_img_subscription_info_2
                    )
                )
                add(
                    Pair(
                        R.string.pd_core_subscription_info_list_title_3,
                        R.drawable.pdcore_img_subscription_info_3
                    )
                )
                add(
                    Pair(
                        R.string.pd_core_subscription_info_list_title_4,
                        R.drawable.pdcore_img_subscription_info_4
                    )
                )
                add(
                    Pair(
                        R.string.pd_core_subscription_info_list_title_5,
                        R.drawable.pdcore_img_subscription_info_5
                    )
                )
            }
        }
    }
}

/*
 * Maps a sequence offer id to the image, strings, banner background and discount shown for that
 * offer. Each private builder returns a new SequenceOfferData built from fixed resource ids.
 * getData in the companion object picks one builder per id, so callers need no instance. Discounts
 * rise with the level: 45, 55, 65 and 75 for levels 1 to 4, with the welcome offer at 65.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.repository.SequenceOfferId

class SequenceOffersHelper {
    companion object {

        private fun getSequenceLevel1() = SequenceOfferData(
            imageResId = ResourceIds.drawable.pdcore_img_sequence_welcome_level_1,
            insightTitleResId = ResourceIds.string.pd_core_offer_sequence_insight_level_1_title,
            bannerDescriptionResId = ResourceIds.string.pd_core_offer_sequence_banner_level_1_description,
            bannerBackgroundDrawableResId = ResourceIds.drawable.pdcore_bg_sticky_banner_sequence_level_1,
            discount = 45,
        )

        private fun getSequenceLevel2() = SequenceOfferData(
            imageResId = ResourceIds.drawable.pdcore_img_sequence_welcome_level_2,
            insightTitleResId = ResourceIds.string.pd_core_offer_sequence_insight_level_2_title,
            bannerDescriptionResId = ResourceIds.string.pd_core_offer_sequence_banner_level_2_description,
            bannerBackgroundDrawableResId = ResourceIds.drawable.pdcore_bg_sticky_banner_sequence_level_2,
            discount = 55,
        )

        private fun getSequenceLevel3() = SequenceOfferData(
            imageResId = ResourceIds.drawable.pdcore_img_sequence_welcome_level_3,
            insightTitleResId = ResourceIds.string.pd_core_offer_sequence_insight_level_3_title,
            bannerDescriptionResId = ResourceIds.string.pd_core_offer_sequence_banner_level_3_description,
            bannerBackgroundDrawableResId = ResourceIds.drawable.pdcore_bg_sticky_banner_sequence_level_3,
            discount = 65,
        )

        private fun getSequenceLevel4() = SequenceOfferData(
            imageResId = ResourceIds.drawable.pdcore_img_sequence_welcome_level_4,
            insightTitleResId = ResourceIds.string.pd_core_offer_sequence_insight_level_4_title,
            bannerDescriptionResId = ResourceIds.string.pd_core_offer_sequence_banner_level_4_description,
            bannerBackgroundDrawableResId = ResourceIds.drawable.pdcore_bg_sticky_banner_sequence_level_4,
            discount = 75,
        )

        /**
         * Level 5 reuses level 4's image, strings, banner background and discount of 75, so both
         * levels display identically.
         */
        private fun getSequenceLevel5() = SequenceOfferData(
            imageResId = ResourceIds.drawable.pdcore_img_sequence_welcome_level_4,
            insightTitleResId = ResourceIds.string.pd_core_offer_sequence_insight_level_4_title,
            bannerDescriptionResId = ResourceIds.string.pd_core_offer_sequence_banner_level_4_description,
            bannerBackgroundDrawableResId = ResourceIds.drawable.pdcore_bg_sticky_banner_sequence_level_4,
            discount = 75,
        )

        /**
         * The welcome offer has the same discount of 65 as level 3, but its own image, strings and
         * banner.
         */
        private fun getSequenceWelcome() = SequenceOfferData(
            imageResId = ResourceIds.drawable.pdcore_img_sequence_welcome,
            insightTitleResId = ResourceIds.string.pd_core_offer_sequence_insight_welcome_title,
            bannerDescriptionResId = ResourceIds.string.pd_core_offer_sequence_banner_welcome_description,
            bannerBackgroundDrawableResId = ResourceIds.drawable.pdcore_bg_sticky_banner_sequence_welcome,
            discount = 65,
        )

        /**
         * A null id falls to else and yields null, as would any id not listed, so callers must
         * handle a missing offer. Each match builds a new object on every call.
         */
        fun getData(sequenceOfferId: SequenceOfferId?) = when(sequenceOfferId) {
            SequenceOfferId.WELCOME -> getSequenceWelcome()
            SequenceOfferId.LEVEL_1 -> getSequenceLevel1()
            SequenceOfferId.LEVEL_2 -> getSequenceLevel2()
            SequenceOfferId.LEVEL_3 -> getSequenceLevel3()
            SequenceOfferId.LEVEL_4 -> getSequenceLevel4()
            SequenceOfferId.LEVEL_5 -> getSequenceLevel5()
            else -> null
        }
    }
}

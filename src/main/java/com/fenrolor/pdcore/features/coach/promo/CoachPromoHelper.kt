/*
 * Maps a cycle-phase category to a fixed set of Android resource IDs for a coach promo card:
 * title, description, two info lines, button label and background. Callers pass a ContentType to
 * getDataByType, which sends it to one private builder per phase. Each call builds a new
 * CoachPromoData, and no state is kept between calls. UNKNOWN yields null, so callers must handle
 * a missing promo.
 */
package com.fenrolor.pdcore.features.coach.promo

import com.fenrolor.pdcore.R

internal class CoachPromoHelper {

    /**
     * These are phase keys for promo content. This is a different type from the nested
     * CoreNavigator.ContentType in the same package, which lists media kinds. Inside this class,
     * ContentType refers to this enum.
     */
    enum class ContentType {
        PMS,
        FERTILE,
        PERIOD,
        LUTEAL,
        FOLLICULAR,
        UNKNOWN
    }

    /**
     * Holds resource IDs only, not resolved text or drawables, so the caller resolves them against
     * a Context. The two controlsInfo fields are the top and bottom info lines.
     */
    data class CoachPromoData(
        val titleResId: Int,
        val descriptionResId: Int,
        val controlsInfoTopResId: Int,
        val controlsInfoBottomResId: Int,
        val buttonTextResId: Int,
        val backgroundDrawableResId: Int
    )

    companion object {

        private fun getFertileData(): CoachPromoData {
            return CoachPromoData(
                titleResId = R.string.pd_core_coach_promo_fertile_title,
                descriptionResId = R.string.pd_core_coach_promo_fertile_description,
                controlsInfoTopResId = R.string.pd_core_coach_promo_fertile_info_1,
                controlsInfoBottomResId = R.string.pd_core_coach_promo_fertile_info_2,
                buttonTextResId = R.string.pd_core_keep_exploring,
                backgroundDrawableResId = R.drawable.pdcore_bg_coach_promo_fertile
            )
        }

        private fun getFollicularData(): CoachPromoData {
            return CoachPromoData(
                titleResId = R.string.pd_core_coach_promo_follicular_title,
                descriptionResId = R.string.pd_core_coach_promo_follicular_description,
                controlsInfoTopResId = R.string.pd_core_coach_promo_follicular_info_1,
                controlsInfoBottomResId = R.string.pd_core_coach_promo_follicular_info_2,
                buttonTextResId = R.string.pd_core_keep_exploring,
                backgroundDrawableResId = R.drawable.pdcore_bg_coach_promo_follicular
            )
        }

        private fun getLutealData(): CoachPromoData {
            return CoachPromoData(
                titleResId = R.string.pd_core_coach_promo_luteal_title,
                descriptionResId = R.string.pd_core_coach_promo_luteal_description,
                controlsInfoTopResId = R.string.pd_core_coach_promo_luteal_info_1,
                controlsInfoBottomResId = R.string.pd_core_coach_promo_luteal_info_2,
                buttonTextResId = R.string.pd_core_keep_exploring,
                backgroundDrawableResId = R.drawable.pdcore_bg_coach_promo_luteal
            )
        }

        /**
         * PMS is the only variant whose button uses the see-more label; the other four share the
         * keep-exploring label.
         */
        private fun getPMSData(): CoachPromoData {
            return CoachPromoData(
                titleResId = R.string.pd_core_coach_promo_pms_title,
                descriptionResId = R.string.pd_core_coach_promo_pms_description,
                controlsInfoTopResId = R.string.pd_core_coach_promo_pms_info_1,
                controlsInfoBottomResId = R.string.pd_core_coach_promo_pms_info_2,
                buttonTextResId = R.string.pd_core_see_more,
                backgroundDrawableResId = R.drawable.pdcore_bg_coach_promo_pms
            )
        }

        private fun getPeriodData(): CoachPromoData {
            return CoachPromoData(
                titleResId = R.string.pd_core_coach_promo_period_title,
                descriptionResId = R.string.pd_core_coach_promo_period_description,
                controlsInfoTopResId = R.string.pd_core_coach_promo_period_info_1,
                controlsInfoBottomResId = R.string.pd_core_coach_promo_period_info_2,
                buttonTextResId = R.string.pd_core_keep_exploring,
                backgroundDrawableResId = R.drawable.pdcore_bg_coach_promo_period
            )
        }

        /**
         * The when covers every ContentType value without an else branch, so a new enum value will
         * not compile until it gets a branch here. Example: FERTILE returns a fresh object with
         * the fertile strings and background; UNKNOWN returns null.
         */
        fun getDataByType(type: ContentType): CoachPromoData? {
            return when (type) {
                ContentType.PMS -> getPMSData()
                ContentType.FERTILE -> getFertileData()
                ContentType.PERIOD -> getPeriodData()
                ContentType.LUTEAL -> getLutealData()
                ContentType.FOLLICULAR -> getFollicularData()
                ContentType.UNKNOWN -> null
            }
        }
    }
}

/*
 * Supplies the fixed testimonial lists for subscription offer screens, chosen by ScreenType. Each
 * private builder makes a new list on every call, with ids counting up from 0 in list order and
 * author, text and image resources numbered to match. generateTestimonials is the only public
 * entry. It covers the same five types that HolidayOfferHandler sends to the testimonial fragment,
 * and every other type gives null.
 */
package com.fenrolor.pdcore.features.subscription

import com.fenrolor.pdcore.R

class TestimonialsHelper {
    /**
     * No instance state exists; everything sits in the companion, so callers use
     * TestimonialsHelper.generateTestimonials without creating an object.
     */
    companion object {
        /**
         * Three general content entries, ids 0 to 2, using the shared pdcore_image_testimonial
         * drawables 1 to 3.
         */
        private fun testimonialsContent() =
                listOf(TestimonialData(0,
                        R.string.pd_core_offer_testimonial_content_author_1,
                        R.string.pd_core_offer_testimonial_content_text_1,
                        R.drawable.pdcore_image_testimonial_1),
                        TestimonialData(1,
                                R.string.pd_core_offer_testimonial_content_author_2,
                                R.string.pd_core_offer_testimonial_content_text_2,
                                R.drawable.pdcore_image_testimonial_2),
                        TestimonialData(2,
                                R.string.pd_core_offer_testimonial_content_author_3,
                                R.string.pd_core_offer_testimonial_content_text_3,
                                R.drawable.pdcore_image_testimonial_3))


        /**
         * Same three shared images as testimonialsContent but with the feature strings; ids
         * restart at 0, so an id identifies an entry only within its own list.
         */
        private fun testimonialsContentFeature() =
                listOf(TestimonialData(0,
                        R.string.pd_core_offer_testimonial_content_feature_author_1,
                        R.string.pd_core_offer_testimonial_content_feature_text_1,
                        R.drawable.pdcore_image_testimonial_1),
                        TestimonialData(1,
                                R.string.pd_core_offer_testimonial_content_feature_author_2,
                                R.string.pd_core_offer_testimonial_content_feature_text_2,
                                R.drawable.pdcore_image_testimonial_2),
                        TestimonialData(2,
                                R.string.pd_core_offer_testimonial_content_feature_author_3,
                                R.string.pd_core_offer_testimonial_content_feature_text_3,
                                R.drawable.pdcore_image_testimonial_3))


        /**
         * Five entries, ids 0 to 4, with a dedicated become-pregnant image set instead of the
         * shared testimonial drawables.
         */
        private fun testimonialsFeatureToBecomePregnant() =
                listOf(TestimonialData(0,
                        R.string.pd_core_offer_testimonial_feature_to_become_pregnant_author_1,
                        R.string.pd_core_offer_testimonial_feature_to_become_pregnant_text_1,
                        R.drawable.pdcore_img_testimonial_to_become_pregnant_1),
                        TestimonialData(1,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_author_2,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_text_2,
                                R.drawable.pdcore_img_testimonial_to_become_pregnant_2),
                        TestimonialData(2,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_author_3,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_text_3,
                                R.drawable.pdcore_img_testimonial_to_become_pregnant_3),
                        TestimonialData(3,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_author_4,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_text_4,
                                R.drawable.pdcore_img_testimonial_to_become_pregnant_4),
                        TestimonialData(4,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_author_5,
                                R.string.pd_core_offer_testimonial_feature_to_become_pregnant_text_5,
                                R.drawable.pdcore_img_testimonial_to_become_pregnant_5))

        /**
         * Four entries, ids 0 to 3; the fourth uses pdcore_image_testimonial_4, which no other
         * list here references.
         */
        private fun testimonialsFeatureTrackMyCycle() =
                listOf(TestimonialData(0,
                        R.string.pd_core_offer_testimonial_feature_track_my_cycle_author_1,
                        R.string.pd_core_offer_testimonial_feature_track_my_cycle_text_1,
                        R.drawable.pdcore_image_testimonial_1),
                        TestimonialData(1,
                                R.string.pd_core_offer_testimonial_feature_track_my_cycle_author_2,
                                R.string.pd_core_offer_testimonial_feature_track_my_cycle_text_2,
                                R.drawable.pdcore_image_testimonial_2),
                        TestimonialData(2,
                                R.string.pd_core_offer_testimonial_feature_track_my_cycle_author_3,
                                R.string.pd_core_offer_testimonial_feature_track_my_cycle_text_3,
                                R.drawable.pdcore_image_testimonial_3),
                        TestimonialData(3,
                                R.string.pd_core_offer_testimonial_feature_track_my_cycle_author_4,
                                R.string.pd_core_offer_testimonial_feature_track_my_cycle_text_4,
                                R.drawable.pdcore_image_testimonial_4))

        /**
         * Five entries, ids 0 to 4, each pairing its numbered strings with the matching track
         * pregnancy drawable; a new entry needs all three resources with the next number, plus the
         * next id.
         */
        private fun testimonialsFeatureTrackPregnancy() =
                listOf(TestimonialData(0,
                        R.string.pd_core_offer_testimonial_feature_track_pregnancy_author_1,
                        R.string.pd_core_offer_testimonial_feature_track_pregnancy_text_1,
                        R.drawable.pdcore_img_testimonial_track_pregnancy_1),
                        TestimonialData(1,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_author_2,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_text_2,
                                R.drawable.pdcore_img_testimonial_track_pregnancy_2),
                        TestimonialData(2,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_author_3,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_text_3,
                                R.drawable.pdcore_img_testimonial_track_pregnancy_3),
                        TestimonialData(3,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_author_4,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_text_4,
                                R.drawable.pdcore_img_testimonial_track_pregnancy_4),
                        TestimonialData(4,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_author_5,
                                R.string.pd_core_offer_testimonial_feature_track_pregnancy_text_5,
                                R.drawable.pdcore_img_testimonial_track_pregnancy_5))

        /**
         * Returns the list for the type, or null for null and for every unlisted type such as
         * PREDICTIONS or DISCOUNTED_20. For example, TRACK_MY_CYCLE yields four entries and
         * BECOME_PREGNANT five. Nothing is cached, so each call builds its list again.
         */
        fun generateTestimonials(type: ScreenType?): List<TestimonialData>? {
            // The subject is nullable, so null falls to else; because of the else, a new
            // ScreenType constant compiles here without notice and yields null until a branch is
            // added.
            return when (type) {
                ScreenType.TRACK_MY_CYCLE -> testimonialsFeatureTrackMyCycle()
                ScreenType.BECOME_PREGNANT -> testimonialsFeatureToBecomePregnant()
                ScreenType.TRACK_PREGNANCY -> testimonialsFeatureTrackPregnancy()
                ScreenType.TESTIMONIALS_CONTENT -> testimonialsContent()
                ScreenType.TESTIMONIALS_FEATURE -> testimonialsContentFeature()
                else -> null
            }
        }
    }
}

/*
 * Holds the SharedPreferences key names used by CacheRepositoryImpl, grouped in one file that Java
 * callers see as CacheRepositoryKt. Each string value is the key on disk, so renaming a value
 * orphans the data stored under the old one.
 */
@file:JvmName("CacheRepositoryKt")

package com.fenrolor.pdcore.repository

/**
 * The constant names and their string values do not always match, as with the "discounted_"
 * values, so look up the value rather than guessing it.
 */
const val LAST_ENTERED_DATA_KEY = "last_entered_data_key"
const val LAST_ENTERED_WEIGHT_KEY = "last_entered_weight"
const val TIME_SINCE_NO_DATA_KEY = "time_since_no_data"
const val DAYS_USED_KEY = "days_used"
const val LAST_TIME_USED_KEY = "last_time_used"
const val DISCOUNT_OFFERS_DAYS_USED_KEY = "discounted_offers_days_used_key"
const val DISCOUNT_OFFERS_LAST_TIME_USED_KEY = "discounted_offers_last_time_used_key"
const val TIMES_FEEDBACK_POSTPONED_KEY = "times_feedback_postponed"
const val LAST_CYCLE_END_WITH_FERTILE_EVENT_KEY = "last_cycle_end_with_fertile_event_key"
const val LAST_CYCLE_END_WITH_PERIOD_EVENT_KEY = "last_cycle_end_with_period_event_key"
const val LAST_CYCLE_END_WITH_PMS_EVENT_KEY = "last_cycle_end_with_pms_event_key"
const val LAST_CYCLE_END_WITH_LUTEAL_EVENT_KEY = "last_cycle_end_with_luteal_event_key"
const val LAST_CYCLE_END_WITH_FOLLICULAR_EVENT_KEY = "last_cycle_end_with_follicular_event_key"
const val CYCLE_PHASE_SEEN_NOTIFICATIONS_KEY = "cycle_phase_seen_notifications_key"
const val CALENDAR_TUTORIAL_COMPLETED_KEY = "calendar_tutorial_completed_key"
const val RANDOMLY_GENERATED_DEVICE_ID_KEY = "random_device_id_key"
const val LAST_SEEN_SEASONAL_OFFER_KEY = "last_seen_seasonal_offer_key"
const val DISMISSED_PD_REPORT_PROMO_KEY = "dismissed_pd_report_promo_key"
const val DISMISSED_PD_IVY_PLUS_PROMO_KEY = "dismissed_pd_ivy_plus_promo_key"
const val LAST_REQUEST_PD_REPORT_KEY = "last_requested_pd_report_key"
const val DISMISSED_IVY_IS_WORKING_KEY = "dismissed_ivy_is_working_key"
const val DISMISSED_IVY_SYNC_KEY = "dismissed_ivy_sync_key"
const val DISMISSED_ARE_YOU_ANONYMOUS_KEY = "dismissed_are_you_anonymous_key"
const val SHOW_OFFERS_ENABLED_KEY = "show_offers_enabled_key"
const val DISCOUNT_OFFER_SHOWN_KEY = "discounted_offers_shown_key"
const val CONSENTS_POSTPONED_KEY = "consents_postponed_key"
/**
 * Unlike the other values, this one is upper-case. Key lookups are case-sensitive, so its case
 * must stay as it is.
 */
const val LAST_CHANGED_PERIOD_ID_KEY = "LAST_CHANGED_PERIOD_ID"
const val HOME_STICKY_TOP_OFFER_DISMISSED_DATE = "home_sticky_top_offer_dismissed_date_key"
const val ACTIVATED_SEQUENCE_OFFER_KEY = "activated_sequence_offer_key"
const val DISMISSED_WELCOME_SEQUENCE_OFFER_KEY = "dismissed_welcome_sequence_offer_key"
const val DISMISSED_SEQUENCE_OFFER_KEY = "dismissed_sequence_offer_key"
const val ONBOARDING_COMPLETED_KEY = "onboarding_completed_key"

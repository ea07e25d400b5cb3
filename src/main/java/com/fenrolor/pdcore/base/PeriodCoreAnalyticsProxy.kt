/*
 * Declares how analytics events and screen views are sent, and gives helpers that build each
 * event's Bundle payload. Callers pick an event name from the constants and start a Bundle, often
 * from an enum through asBundle. They then chain the with* extensions, each of which writes one
 * string entry and returns the same Bundle, and pass the result to sendPeriodCoreAnalyticsEvent.
 */
package com.fenrolor.pdcore.base

import android.os.Bundle
import org.joda.time.LocalDate

interface PeriodCoreAnalyticsProxy {
    /**
     * The default Bundle is created anew on each call that omits data, so events sent without a
     * payload never share one instance.
     */
    fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle = Bundle())
    fun sendPeriodCoreScreenView(name: String)

    companion object {
        // Stores the enum constant's declared name under the source key, so
        // SubscriptionSource.home becomes source=home. Renaming a constant changes the value that
        // is reported.
        fun <E : Enum<E>> E.asBundle() = Bundle().apply { putString(AdditionalData.SOURCE.key, name) }

        // Writes one string entry and returns the same Bundle so calls chain, and a repeated key
        // replaces the earlier value. Inside a Bundle receiver, two-string calls to with resolve
        // here rather than to the standard library's with.
        fun Bundle.with(key: String, value: String) = apply {
            putString(key, value)
        }

        fun Bundle.withForcedData(data: String) = with(AdditionalData.FORCED.key, data)

        fun Bundle.withCoachData(data: String) = with(AdditionalData.COACH.key, data)

        fun Bundle.withCalendarData(data: String) = with(AdditionalData.CALENDAR.key, data)

        fun Bundle.withHomeData(data: String) = with(AdditionalData.HOME.key, data)

        fun Bundle.withIvyPromoOptionSelected(type: String) = with(AdditionalData.OPTION.key, type)

        // Uses the source key, the same one asBundle fills, so calling it on such a Bundle
        // replaces the enum's name.
        fun Bundle.withIvyPromoClickData(type: String) = with(AdditionalData.SOURCE.key, type)

        fun Bundle.withCoachPromoType(type: String) = with(TYPE, type)

        fun Bundle.withContentId(contentId: String) = with(CONTENT_ID, contentId)

        // Formats with the Joda pattern MMMM yyyy, giving the full month name and a four-digit
        // year in the default locale. The day is dropped, so any day in a month gives the same
        // value.
        fun Bundle.withExportFor(date: LocalDate) = apply {
            putString(EXPORT_FOR, date.toString("MMMM yyyy"))
        }

        // Price and currency travel as one preformatted string under the price key.
        fun Bundle.withPriceAndCurrency(priceWithCurrency: String) = apply {
            with(AdditionalData.PRICE.key, priceWithCurrency)
        }

        fun Bundle.withProductId(productId: String) = with(AdditionalData.PRODUCT_ID.key, productId)


        // Events
        const val ONBOARDING_SIGNUP = "onboarding_signup"
        const val ONBOARDING_END = "onboarding_end"
        const val USER_FEEDBACK_SHOWN = "user_feedback_shown"
        const val USER_FEEDBACK_COMPLETED = "user_feedback_completed"
        const val SUBSCRIPTION_PURCHASE = "subscription_purchase"
        const val DYNAMIC_LINK_OPENED = "dynamic_link_opened"
        const val NOTIFICATION_CONTENT_OPENED = "notification_content_opened"
        const val CONTENT_PROMO_SCREEN = "content_promo_screen"
        const val CONTENT_PROMO_SCREEN_ON_BUTTON_CLICK = "content_promo_screen_button_click"
        const val GET_MY_REPORT_BUTTON_CLICK = "get_my_report_button_click"
        const val ENCRYPTION_STATUS = "encryption_status"
        const val DATA_DELETED = "data_deleted"

        // Parameters
        const val STATUS = "status"

        const val TYPE = "type"

        // Private, so these keys are written only through withContentId and withExportFor.
        private const val CONTENT_ID = "content_id"
        private const val EXPORT_FOR = "export_for"

        // Values
        enum class AdditionalData(val key: String) {
            SOURCE("source"),
            FORCED("forced"),
            HOME("home"),
            CALENDAR("calendar"),
            COACH("coach"),
            PRODUCT_ID("product_id"),
            PRICE("price"),
            CURRENCY("currency"),
            OPTION("option")
        }

        // Constants here and in the other key-less enums are named in the exact case of the
        // reported values, since asBundle sends name verbatim.
        enum class CoachPromoScreenType {
            period, follicular, fertileWindow, luteal, pms, unknown
        }

        enum class OfferScreenType {
            testimonialFeature, welcomeGift,
            sequence_welcomeOffer, sequence_devotedDutchess, sequence_activePrincess,
            sequence_queenOfLoyalty, sequence_queenOfLoyaltyTimer
        }

        enum class OfferScreenForcedSource {
            pms, discount, noDiscount, sequence, seasonal
        }

        enum class OfferScreenCoachSource {
            forYouTop, forYouBottom, insightArticle
        }

        enum class OfferScreenCalendarSource {
            insightsOther, insightsPermanent
        }

        enum class OfferScreenHomeSource {
            homeStickyTop, whyPremium, cycleAnalysis, pdReportPromo, insightsOther, insightsPermanent
        }

        enum class SubscriptionPurchaseCalendarSource {
            insightsArticle, insightsOther, insightsPermanent
        }

        enum class SubscriptionPurchaseHomeSource {
            homeStickyTop, whyPremium, cycleAnalysis, pdReportPromo, homeStickyBottom, insightsArticle, insightsOther, insightsPermanent
        }

        enum class SubscriptionSource {
            onboarding, home, calendar, coach, cycle, settings, forced
        }

        enum class UserFeedbackSource {
            forced, settings
        }

        enum class EncryptionSource {
            encrypted, decrypted
        }

        // Unlike the source enums, this enum carries its own key string, which may contain a
        // space, as in all data.
        enum class DeleteDataSource(val key: String) {
            CYCLES("cycles"), PREGNANCIES("pregnancies"), EVENTS("events"), ALL_DATA("all data")
        }

        enum class CustomEvent(val key: String) {
            OFFER_SCREEN("offer_screen"),
            IVY_DEVICE_SYNC_CLICK("device_sync_click"),
            IVY_DEVICE_PAIR_CLICK("pair_device_click"),
            IVY_PROMO_CLICK("ivy_promo_click"),
            IVY_PROMO_OPTION_SELECTED("ivy_promo_option_selected")
        }

        enum class IvyPromoClickSource {
            banner, home, cycle, temperature, settings, info
        }

        enum class IvyPromoOptionSelectedSource {
            choose, pair
        }
    }
}

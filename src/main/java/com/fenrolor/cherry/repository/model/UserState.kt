/*
 * Models the user's session state as a sealed hierarchy, stored under a preference key as JSON
 * written and read by the Moshi adapter for the base type.
 */
package com.fenrolor.cherry.repository.model

import com.squareup.moshi.Moshi

sealed class UserState {
    data class Registered(
        val anonymous: Boolean,
        val onboarded: Boolean = true,
        val acceptedPrivacyPolicyAndTermsOfUse: Boolean = false,
        val acceptedProcessingPersonalHealthData: Boolean = false,
        val acceptedNewsletterAndOfferings: Boolean = false
    ): UserState() {
        /**
         * True unless both the privacy/terms and the health-data consents are accepted; newsletter
         * consent plays no part.
         */
        val requireTerms: Boolean = !(acceptedPrivacyPolicyAndTermsOfUse && acceptedProcessingPersonalHealthData)
    }

    data class RemoteInitialization(
        val anonymous: Boolean
    ) : UserState()

    object LoggedOut : UserState()

    object Undefined : UserState()

    companion object {
        const val preferenceKey = "user_state"

        /**
         * A null preference, or a null result from fromJson, falls back to Undefined.
         */
        fun fromPreferenceValue(moshi: Moshi, preferenceValue: String?): UserState = preferenceValue?.let {
            moshi.adapter(UserState::class.java)
                .fromJson(it)
        } ?: Undefined
    }

    fun toJson(moshi: Moshi): String = moshi.adapter(UserState::class.java).toJson(this)
}

/*
 * Holds a user account and its Firebase tokens, and converts the account to and from Moshi JSON
 * for a preference entry.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Moshi

data class User(
    val id: String,
    val name: String?,
    val email: String?,
    val emailValidated: Boolean,
    val deviceId: String?,
    val firebaseAccessToken: String,
    val firebaseRefreshToken: String,
) {

    companion object {
        const val preferenceKey = "user"

        /**
         * A null preference value returns null without parsing; otherwise Moshi may also return
         * null for JSON null or throw on malformed JSON.
         */
        fun fromPreferenceValue(moshi: Moshi, preferenceValue: String?): User? {
            return preferenceValue?.run {
                moshi.adapter(User::class.java).fromJson(preferenceValue)
            }
        }
    }

    /**
     * Produces the text that fromPreferenceValue reads back.
     */
    fun toJson(moshi: Moshi) = moshi.adapter(User::class.java).toJson(this)
}

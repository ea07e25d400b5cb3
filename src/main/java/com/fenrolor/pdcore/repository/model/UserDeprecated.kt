/*
 * Moves the pre-migration user record between a stored preferences string and an object, through a
 * Moshi adapter built from the caller's Moshi on each call.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Moshi

// User as stored in preferences before migration
@Deprecated("User class before migration")
data class UserDeprecated(
    val id: Long,
    val email: String?,
    val auth_token: String,
    val oauth_token: String?,
    val device_id: String?,
    val uid : String?
) {
    companion object {
        internal const val preferenceKey = "period_user"

        /**
         * A missing preference gives null without calling Moshi, while malformed JSON makes the
         * adapter's fromJson throw.
         */
        fun fromPreferenceValue(moshi: Moshi, preferenceValue : String?) : UserDeprecated?{
            return when(preferenceValue){
                null ->null
                else -> moshi.adapter(UserDeprecated::class.java).fromJson(preferenceValue)
            }
        }
    }

    /**
     * This is the reverse of fromPreferenceValue.
     */
    fun toJson(moshi: Moshi) : String{
        return moshi.adapter(UserDeprecated::class.java).toJson(this)
    }
}

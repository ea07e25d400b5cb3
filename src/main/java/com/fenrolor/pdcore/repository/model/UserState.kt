/*
 * Models the user's state as a fixed set of cases, saved as one JSON string under a preferences
 * key through a Moshi adapter.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.Moshi

sealed class UserState {

    fun toJson(moshi: Moshi): String = moshi.adapter(UserState::class.java).toJson(this)

    object Undefined : UserState()

    object LoggedOut : UserState()

    data class RemoteInitialization(val anonymous: Boolean) : UserState()

    data class Registered(val anonymous: Boolean) : UserState()

    companion object {
        const val preferenceKey = "user_state"

        fun fromPreferenceValue(moshi: Moshi, preferenceValue: String?): UserState {
            // A missing preference, or JSON that reads as null, falls back to Undefined.
            return preferenceValue?.let {
                moshi.adapter(UserState::class.java).fromJson(it)
            } ?: Undefined
        }
    }

}

/*
 * Reads users and user states from SharedPreferences, each under its own key. Each raw string, or
 * null if the key is absent, is passed to that type's fromPreferenceValue.
 */
package com.fenrolor.pdcore.repository.model

import android.content.SharedPreferences
import com.fenrolor.cherry.repository.model.UserState
import com.squareup.moshi.Moshi

/**
 * A missing "user" key gives null.
 */
internal fun SharedPreferences.getUser(moshi: Moshi): User? {
    return User.fromPreferenceValue(moshi, getString("user", null))
}

/**
 * The legacy user is read from "period_user", not "user".
 */
fun SharedPreferences.getUserDeprecated(moshi: Moshi): UserDeprecated? {
    return UserDeprecated.fromPreferenceValue(moshi, getString("period_user", null))
}

internal fun SharedPreferences.getUserState(moshi: Moshi): UserState? {
    return UserState.fromPreferenceValue(moshi, getString("user_state", null))
}

/**
 * The legacy state lives under "user_type" and is parsed without Moshi.
 */
internal fun SharedPreferences.getUserStateDeprecated(): UserStateDeprecated? {
    return UserStateDeprecated.fromPreferenceValue(getString("user_type", null))
}

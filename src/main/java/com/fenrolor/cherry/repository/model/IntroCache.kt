package com.fenrolor.cherry.repository.model

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * What the intro asked before the user signed up: the app-usage reason (an AppUsageReason
 * ordinal) and the year of birth. Kept until the onboarding is stored.
 */
data class IntroCache(
    val appReason: Int?,
    val yearOfBirth: Int?,
)

/**
 * Null when nothing was cached.
 */
fun SharedPreferences.loadIntroCache(): IntroCache? {
    if (!contains("intro_app_reason") && !contains("intro_year_of_birth")) return null
    return IntroCache(
        if (contains("intro_app_reason")) getInt("intro_app_reason", 0) else null,
        if (contains("intro_year_of_birth")) getInt("intro_year_of_birth", 0) else null,
    )
}

fun SharedPreferences.saveIntroCache(cache: IntroCache) {
    edit {
        if (cache.appReason != null) putInt("intro_app_reason", cache.appReason) else remove("intro_app_reason")
        if (cache.yearOfBirth != null) putInt("intro_year_of_birth", cache.yearOfBirth) else remove("intro_year_of_birth")
    }
}

fun SharedPreferences.clearIntroCache() {
    edit {
        remove("intro_app_reason")
        remove("intro_year_of_birth")
    }
}

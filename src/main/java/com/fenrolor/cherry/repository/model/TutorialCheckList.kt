/*
 * Mutable per-step tutorial flags, serialized to a JSON string with Moshi and read back from the
 * value stored under preferenceKey.
 */
package com.fenrolor.cherry.repository.model

import com.squareup.moshi.Moshi

data class TutorialCheckList(
    var homeScreenCalendar: Boolean = false,
    var homeScreenCyclePhase: Boolean = false,
    var homeScreenEditNotes: Boolean = false,
    var calendarScreenManagePeriods: Boolean = false
) {
    fun toJson(moshi: Moshi): String {
        return moshi.adapter(this.javaClass).toJson(this)
    }

    companion object {
        const val preferenceKey = "tutorial_check_list"

        fun fromPreferenceValue(moshi: Moshi, preferenceValue: String?): TutorialCheckList? {
            // A null preference value yields null without calling Moshi, while malformed JSON
            // makes the adapter throw.
            return preferenceValue?.let { moshi.adapter(TutorialCheckList::class.java).fromJson(it) }
        }
    }
}

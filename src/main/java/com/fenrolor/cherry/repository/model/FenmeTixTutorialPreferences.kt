package com.fenrolor.cherry.repository.model

import android.content.SharedPreferences

private const val FENMETIX_TUTORIAL_SEEN = "fenmetix_tutorial_seen"

/** Whether the wearable tutorial has been shown on this device. */
val SharedPreferences.isSeenFenmeTixTutorial: Boolean
    get() = getBoolean(FENMETIX_TUTORIAL_SEEN, false)

fun SharedPreferences.saveFenmeTixTutorialAsSeen() {
    edit().putBoolean(FENMETIX_TUTORIAL_SEEN, true).apply()
}

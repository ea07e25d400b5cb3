/*
 * Declares the entry point for opening a content bundle, with content kinds keyed by their string
 * values. from maps a string back to its kind and returns null when nothing matches exactly.
 */
package com.fenrolor.pdcore.features.coach.promo

import android.content.Context

interface CoreNavigator {
    fun navigateToBundle(context: Context, isSubscribed: Boolean, id: String, type: ContentType)

    enum class ContentType(val type: String) {
        PROGRAM("program"),
        VIDEO("video"),
        AUDIO("audio"),
        WEBLINK("weblink"),
        BUNDLE("bundle"),
        NONE("none");

        companion object {
            fun from(type: String): ContentType? {
                return entries.firstOrNull { it.type == type }
            }
        }
    }
}

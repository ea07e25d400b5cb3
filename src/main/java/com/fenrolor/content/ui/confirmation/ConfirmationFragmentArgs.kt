/*
 * Moves the confirmation screen's four arguments into and out of a Bundle under keys named after
 * the properties. toBundle writes all four, and fromBundle rejects a bundle that lacks any of
 * them, so a round trip keeps every value.
 */
package com.fenrolor.content.ui.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of ConfirmationFragment: the finished content, its type and the session's start and
 * end (epoch milliseconds), as ExercisesToConfirmationArgs passes them.
 */
data class ConfirmationFragmentArgs(
    val contentId: String,
    val contentType: String,
    val startTime: Long,
    val endTime: Long,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("contentId", contentId)
        putString("contentType", contentType)
        putLong("startTime", startTime)
        putLong("endTime", endTime)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmationFragmentArgs {
            bundle.classLoader = ConfirmationFragmentArgs::class.java.classLoader
            // getString returns null for a missing key, and requireNotNull turns that into an
            // IllegalArgumentException with the given message.
            val contentId = requireNotNull(bundle.getString("contentId")) {
                "Argument \"contentId\" is missing and does not have an android:defaultValue"
            }
            val contentType = requireNotNull(bundle.getString("contentType")) {
                "Argument \"contentType\" is missing and does not have an android:defaultValue"
            }
            // getLong returns 0 for a missing key, so without these checks an absent time would
            // come back silently as 0 rather than failing.
            require(bundle.containsKey("startTime")) { "Required argument \"startTime\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("endTime")) { "Required argument \"endTime\" is missing and does not have an android:defaultValue" }
            return ConfirmationFragmentArgs(contentId, contentType, bundle.getLong("startTime"), bundle.getLong("endTime"))
        }
    }
}

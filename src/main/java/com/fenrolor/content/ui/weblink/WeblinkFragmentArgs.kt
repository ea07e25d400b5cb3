/*
 * Moves the web link screen's arguments into and out of a Bundle; contentId is required and locked
 * defaults to true.
 */
package com.fenrolor.content.ui.weblink

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of WeblinkFragment: the web link's content id and whether it is locked.
 */
data class WeblinkFragmentArgs(val contentId: String, val locked: Boolean = true) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("contentId", contentId)
        putBoolean("locked", locked)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeblinkFragmentArgs {
            bundle.classLoader = WeblinkFragmentArgs::class.java.classLoader
            val contentId = requireNotNull(bundle.getString("contentId")) {
                "Argument \"contentId\" is missing and does not have an android:defaultValue"
            }
            // The fallback of true matches the constructor default, so a bundle without locked
            // yields the same value as omitting it in code.
            return WeblinkFragmentArgs(contentId, bundle.getBoolean("locked", true))
        }
    }
}

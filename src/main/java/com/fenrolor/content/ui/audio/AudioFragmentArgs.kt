/*
 * Carries the audio screen's one required argument through a Bundle under the key contentId, in
 * both directions.
 */
package com.fenrolor.content.ui.audio

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of AudioFragment: the audio's content id.
 */
data class AudioFragmentArgs(val contentId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("contentId", contentId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AudioFragmentArgs {
            // Sets the class loader before reading, as navigation argument classes do.
            bundle.classLoader = AudioFragmentArgs::class.java.classLoader
            // A missing or null contentId fails here with IllegalArgumentException instead of
            // building args with a null id.
            val contentId = requireNotNull(bundle.getString("contentId")) {
                "Argument \"contentId\" is missing and does not have an android:defaultValue"
            }
            return AudioFragmentArgs(contentId)
        }
    }
}

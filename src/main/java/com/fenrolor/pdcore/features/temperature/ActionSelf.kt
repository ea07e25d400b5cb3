/*
 * Navigation direction for the R.id.self action that reopens the current destination with a
 * display mode and a bottom-bar flag, defaulting to weekly mode with the bar shown.
 */
package com.fenrolor.pdcore.features.temperature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable

data class ActionSelf(
    val displayMode: DisplayMode = DisplayMode.Weekly,
    val displayBottomBar: Boolean = true,
) : NavDirections {
    override val actionId: Int
        get() = R.id.self

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the DisplayMode class, not the value, so every instance takes the
            // same branch; if neither interface applies, no displayMode key is written.
            if (Parcelable::class.java.isAssignableFrom(DisplayMode::class.java)) {
                result.putParcelable("displayMode", this.displayMode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DisplayMode::class.java)) {
                result.putSerializable("displayMode", this.displayMode as Serializable)
            }

            result.putBoolean("displayBottomBar", this.displayBottomBar)
            return result
        }

    override fun toString(): String =
        "Self(displayMode=$displayMode, displayBottomBar=$displayBottomBar)"
}

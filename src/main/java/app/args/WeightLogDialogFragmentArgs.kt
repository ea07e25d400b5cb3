/*
 * Writes the day and the fromSettings flag to a navigation Bundle and reads them back. Only the
 * day is required, and it fails with IllegalArgumentException when absent or null.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs
import org.joda.time.LocalDate

/**
 * Arguments of WeightLogDialogFragment: the day whose weight is shown, and whether the sheet was
 * opened from the settings (default false).
 */
data class WeightLogDialogFragmentArgs(val selectedDate: LocalDate, val fromSettings: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("selectedDate", selectedDate)
        putBoolean("fromSettings", fromSettings)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeightLogDialogFragmentArgs {
            // require throws IllegalArgumentException with this message when the day is absent.
            require(bundle.containsKey("selectedDate")) {
                "Required argument \"selectedDate\" is missing and does not have an android:defaultValue"
            }
            // A key that is present but holds null passes the check above and is rejected here.
            val selectedDate = bundle.getSerializable("selectedDate") as LocalDate?
                ?: throw IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.")
            // A bundle without "fromSettings" yields false, matching the constructor's default.
            return WeightLogDialogFragmentArgs(selectedDate, bundle.getBoolean("fromSettings", false))
        }
    }
}

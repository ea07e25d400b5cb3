/*
 * Writes the selected day to a navigation Bundle under "selectedDate" and reads it back. Reading
 * fails with IllegalArgumentException when the key is absent or holds null.
 */
package app.args

import android.os.Bundle
import androidx.navigation.NavArgs
import org.joda.time.LocalDate

/**
 * Arguments of NoteEntryDialogFragment: the day whose entry is shown.
 */
data class NoteEntryDialogFragmentArgs(val selectedDate: LocalDate) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putSerializable("selectedDate", selectedDate) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NoteEntryDialogFragmentArgs {
            // require throws IllegalArgumentException with this message, so a missing argument
            // fails here rather than later.
            require(bundle.containsKey("selectedDate")) {
                "Required argument \"selectedDate\" is missing and does not have an android:defaultValue"
            }
            // A key that is present but holds null passes the check above and is rejected here. A
            // value of another type fails the cast with ClassCastException.
            val selectedDate = bundle.getSerializable("selectedDate") as LocalDate?
                ?: throw IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.")
            return NoteEntryDialogFragmentArgs(selectedDate)
        }
    }
}

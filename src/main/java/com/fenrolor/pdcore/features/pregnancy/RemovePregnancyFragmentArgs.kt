/*
 * Holds the required start date for the removal screen and converts it to and from a Bundle or a
 * SavedStateHandle under the "startDate" key. Each conversion checks at runtime whether LocalDate
 * is Parcelable or Serializable to decide how the value is stored, and throws
 * UnsupportedOperationException if it is neither. Reading rejects a missing key and a null value
 * with IllegalArgumentException, so a returned instance always has a non-null startDate.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.joda.time.LocalDate

data class RemovePregnancyFragmentArgs(
    val startDate: LocalDate
) : NavArgs {
    @Suppress(
        "CAST_NEVER_SUCCEEDS",
        "UNCHECKED_CAST"
    )
    /**
     * The Parcelable branch is tried first, so a class implementing both interfaces would be
     * stored as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("startDate", this.startDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("startDate", this.startDate as Serializable)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @Suppress(
        "CAST_NEVER_SUCCEEDS",
        "UNCHECKED_CAST"
    )
    /**
     * Makes the same storage choice as toBundle, but writes into a fresh SavedStateHandle for
     * cases where the arguments live in saved state rather than in a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Serializable)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RemovePregnancyFragmentArgs {
            // Sets the class loader before any read, so the stored LocalDate can be unmarshalled
            // with classes visible to this class.
            bundle.classLoader = RemovePregnancyFragmentArgs::class.java.classLoader
            val __startDate : LocalDate?
            if (bundle.containsKey("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    // bundle.get returns an untyped value, so if a different type was stored under
                    // the key, this cast fails with ClassCastException.
                    __startDate = bundle.get("startDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets its own error, separate from the
                // missing-key error below.
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            return RemovePregnancyFragmentArgs(__startDate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RemovePregnancyFragmentArgs {
            // Follows the same steps as fromBundle; the handle needs no class loader setup because
            // values are read from it directly.
            val __startDate : LocalDate?
            if (savedStateHandle.contains("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __startDate = savedStateHandle.get<LocalDate?>("startDate")
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            return RemovePregnancyFragmentArgs(__startDate)
        }
    }
}

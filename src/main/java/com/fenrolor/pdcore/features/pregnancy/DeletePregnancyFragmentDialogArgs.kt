/*
 * Carries the delete dialog's single required argument, startDate, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "startDate". The writers check at runtime which
 * interface LocalDate implements and store it as either Parcelable or Serializable. The readers
 * accept either form and cast it back. Both readers reject a missing key or a null value with
 * IllegalArgumentException. Every method throws UnsupportedOperationException if LocalDate
 * implements neither interface.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.joda.time.LocalDate

/**
 * Being a data class, two instances with equal start dates compare equal.
 */
data class DeletePregnancyFragmentDialogArgs(
    val startDate: LocalDate
) : NavArgs {

    /**
     * Silences the warning on the casts below; each cast is reached only after isAssignableFrom
     * has confirmed that LocalDate implements that interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces would be stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("startDate", this.startDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("startDate", this.startDate as Serializable)
        } else {
            // Reached only when LocalDate implements neither interface, so the failure is the same
            // for every instance.
            throw UnsupportedOperationException(
                LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Serializable)
        } else {
            throw UnsupportedOperationException(
                LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeletePregnancyFragmentDialogArgs {
            // Sets the class loader the bundle uses when it unmarshals the stored value back into
            // an object.
            bundle.classLoader = DeletePregnancyFragmentDialogArgs::class.java.classLoader
            val __startDate : LocalDate?
            if (bundle.containsKey("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    // bundle.get returns the value in whichever form it was written, so one cast
                    // covers both branches.
                    __startDate = bundle.get("startDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(
                        LocalDate::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The key can be present yet map to null; this check stops a null from reaching
                // the non-null constructor parameter.
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            // __startDate is known to be non-null here, because every path that leaves it null
            // throws.
            return DeletePregnancyFragmentDialogArgs(__startDate)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DeletePregnancyFragmentDialogArgs {
            // Mirrors fromBundle, reading the value from the handle instead of the bundle.
            val __startDate : LocalDate?
            if (savedStateHandle.contains("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __startDate = savedStateHandle.get<LocalDate?>("startDate")
                } else {
                    throw UnsupportedOperationException(
                        LocalDate::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key stored with a null value is rejected here, just as in fromBundle.
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            return DeletePregnancyFragmentDialogArgs(__startDate)
        }
    }
}

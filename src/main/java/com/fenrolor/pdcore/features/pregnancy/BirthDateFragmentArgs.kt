/*
 * Converts the birth-date screen's arguments between the data class, a Bundle and a
 * SavedStateHandle, under the keys "startDate" and "editPregnancy". Both readers default a missing
 * date to null and a missing flag to false, so an empty Bundle gives BirthDateFragmentArgs(null,
 * false). The date is stored as Parcelable or Serializable based on what LocalDate implements, and
 * it is read back with a cast.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import kotlin.jvm.JvmStatic
import androidx.navigation.NavArgs
import org.joda.time.LocalDate

/**
 * Arguments holder for navigating to BirthDateFragment
 * @param startDate - start date of the pregnancy
 * @param editPregnancy - if we want to edit existing pregnancy
 *
 */
data class BirthDateFragmentArgs(
    val startDate: LocalDate? = null,
    val editPregnancy: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from LocalDate's class, not the value, so a null start date is
        // still written under the key as null. Joda LocalDate is Serializable, so the second
        // branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("startDate", this.startDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("startDate", this.startDate as Serializable?)
        }

        result.putBoolean("editPregnancy", this.editPregnancy)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Serializable?)
        }

        result.set("editPregnancy", this.editPregnancy)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BirthDateFragmentArgs {
            var startDate: LocalDate? = null
            // The class loader is set before any value is read, so stored objects are unmarshalled
            // with this module's classes.
            bundle.setClassLoader(BirthDateFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("startDate")) {
                if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) && !Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null gives a null date, and a value of another type fails the cast.
                startDate = bundle["startDate"] as LocalDate?
            }

            // The containsKey check keeps the same false default as the constructor when the key
            // is absent.
            val editPregnancy = if (bundle.containsKey("editPregnancy")) bundle.getBoolean("editPregnancy") else false
            return BirthDateFragmentArgs(startDate, editPregnancy)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BirthDateFragmentArgs {
            var startDate: LocalDate? = null
            if (savedStateHandle.contains("startDate")) {
                // This is the same type check as the Bundle reader, with the branches inverted.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    startDate = savedStateHandle["startDate"] as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            val editPregnancy: Boolean = if (savedStateHandle.contains("editPregnancy")) {
                // Unlike the Bundle path, a flag stored explicitly as null is rejected instead of
                // being read as false.
                savedStateHandle["editPregnancy"] ?: throw IllegalArgumentException("Argument \"editPregnancy\" of type boolean does not support null values")
            } else {
                false
            }

            return BirthDateFragmentArgs(startDate, editPregnancy)
        }
    }
}

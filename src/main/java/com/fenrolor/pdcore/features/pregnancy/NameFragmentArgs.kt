/*
 * Holds the arguments of the name step and converts them to and from a Bundle or a
 * SavedStateHandle. Both date keys are required but may hold null, while the two flags are
 * optional and fall back to true for pastPregnancy and false for editPregnancy. Each date is
 * stored with the Parcelable or Serializable form, chosen at run time by which of those interfaces
 * LocalDate implements. Reading a date back only checks that one of them applies before casting.
 * Writing and reading use the same key strings, so a bundle from toBundle round-trips through
 * fromBundle.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.joda.time.LocalDate

/**
 * These defaults match the ones fromBundle and fromSavedStateHandle apply when a flag key is
 * absent.
 */
data class NameFragmentArgs(
    val startDate: LocalDate?,
    val birthDate: LocalDate?,
    val pastPregnancy: Boolean = true,
    val editPregnancy: Boolean = false
) : NavArgs {
    /**
     * All four keys are always written, so fromBundle on the result never hits the
     * missing-argument errors; a null date is stored as a null value under its key.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch depends only on the LocalDate type, not on the value, so the same put method
        // is chosen on every call; if LocalDate implemented neither interface, every call would
        // throw.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("startDate", this.startDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("startDate", this.startDate as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("birthDate", this.birthDate as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("pastPregnancy", this.pastPregnancy)
        result.putBoolean("editPregnancy", this.editPregnancy)
        return result
    }

    /**
     * Writes the same four keys as toBundle, with the same per-type choice for the two dates.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result["startDate"] = this.startDate as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result["startDate"] = this.startDate as Serializable?
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result["birthDate"] = this.birthDate as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result["birthDate"] = this.birthDate as Serializable?
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result["pastPregnancy"] = this.pastPregnancy
        result["editPregnancy"] = this.editPregnancy
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NameFragmentArgs {
            // Lets the bundle resolve classes with this class's loader when it unmarshals the
            // stored date objects.
            bundle.setClassLoader(NameFragmentArgs::class.java.classLoader)
            val __startDate : LocalDate?
            if (bundle.containsKey("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    // The cast fails with a ClassCastException if the key holds a value that is
                    // not a LocalDate.
                    __startDate = bundle.get("startDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }

            val __birthDate : LocalDate?
            if (bundle.containsKey("birthDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __birthDate = bundle.get("birthDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
            }

            val __pastPregnancy : Boolean
            // getBoolean is reached only when the key exists; an absent key defaults to true, so a
            // bundle without it is read as a past pregnancy.
            __pastPregnancy = if (bundle.containsKey("pastPregnancy")) {
                bundle.getBoolean("pastPregnancy")

            } else {
                true
            }

            val __editPregnancy : Boolean
            // An absent key defaults to false.
            __editPregnancy = if (bundle.containsKey("editPregnancy")) {
                bundle.getBoolean("editPregnancy")

            } else {
                false
            }

            // Constructor order matches the property order: start date, birth date, then the two
            // flags.
            return NameFragmentArgs(__startDate, __birthDate, __pastPregnancy,
                    __editPregnancy)
        }

        /**
         * Mirrors fromBundle key by key, with the same required dates and the same flag defaults.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NameFragmentArgs {
            val __startDate : LocalDate?
            if (savedStateHandle.contains("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __startDate = savedStateHandle["startDate"]
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }

            val __birthDate : LocalDate?
            if (savedStateHandle.contains("birthDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __birthDate = savedStateHandle["birthDate"]
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
            }

            val __pastPregnancy : Boolean
            __pastPregnancy = if (savedStateHandle.contains("pastPregnancy")) {
                // Unlike fromBundle, where getBoolean reads a null value as false, a key that is
                // present with a null value is rejected here.
                savedStateHandle.get<Boolean>("pastPregnancy") ?: throw
                        IllegalArgumentException("Argument \"pastPregnancy\" of type boolean does not support null values")
            } else {
                true
            }

            val __editPregnancy : Boolean
            __editPregnancy = if (savedStateHandle.contains("editPregnancy")) {
                savedStateHandle.get<Boolean>("editPregnancy") ?: throw
                        IllegalArgumentException("Argument \"editPregnancy\" of type boolean does not support null values")
            } else {
                false
            }

            return NameFragmentArgs(__startDate, __birthDate, __pastPregnancy,
                    __editPregnancy)
        }
    }
}

/*
 * Carries the navigation argument for the measurement log screen and converts it to and from a
 * Bundle or SavedStateHandle under the key "measurementType". Writing picks Parcelable or
 * Serializable storage by checking MeasurementType's class at runtime, and reading accepts either
 * and casts back. A missing key yields Temperature on both read paths, while a key that is present
 * but holds null throws IllegalArgumentException. The key string must stay identical across all
 * four conversions.
 */
package com.fenrolor.pdcore.features.measurement

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MeasurementLogFragmentArgs(
    val measurementType: MeasurementType = MeasurementType.Temperature
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // MeasurementType is an enum, and Kotlin enums are Serializable but not Parcelable, so the
        // putSerializable branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(MeasurementType::class.java)) {
            result.putParcelable("measurementType", this.measurementType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeasurementType::class.java)) {
            result.putSerializable("measurementType", this.measurementType as Serializable)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(MeasurementType::class.java)) {
            result.set("measurementType", this.measurementType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MeasurementType::class.java)) {
            result.set("measurementType", this.measurementType as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeasurementLogFragmentArgs {
            // Setting the class loader lets the bundle resolve the app's classes when it
            // deserializes the stored value.
            bundle.setClassLoader(MeasurementLogFragmentArgs::class.java.classLoader)
            val __measurementType : MeasurementType
            if (bundle.containsKey("measurementType")) {
                if (Parcelable::class.java.isAssignableFrom(MeasurementType::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeasurementType::class.java)) {
                    // A value of another type under this key fails the cast with
                    // ClassCastException rather than falling back to the default.
                    __measurementType = bundle.get("measurementType") as MeasurementType?
                            ?: throw IllegalArgumentException("Argument \"measurementType\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MeasurementType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key is not an error; it gives the same default as the constructor.
                __measurementType = MeasurementType.Temperature
            }
            return MeasurementLogFragmentArgs(__measurementType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                MeasurementLogFragmentArgs {
            val __measurementType : MeasurementType?
            if (savedStateHandle.contains("measurementType")) {
                if (Parcelable::class.java.isAssignableFrom(MeasurementType::class.java) ||
                        Serializable::class.java.isAssignableFrom(MeasurementType::class.java)) {
                    // Follows the same rules as fromBundle, reading from the saved state instead
                    // of a Bundle.
                    __measurementType = savedStateHandle.get<MeasurementType?>("measurementType") as MeasurementType?
                            ?: throw IllegalArgumentException("Argument \"measurementType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(MeasurementType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __measurementType = MeasurementType.Temperature
            }
            return MeasurementLogFragmentArgs(__measurementType)
        }
    }
}

/*
 * Type-safe holder for the period-length screen's single required argument, the cycle regularity.
 * It converts to and from a Bundle and a SavedStateHandle under the same key,
 * "cycleLengthRegularity", so a value written by toBundle or by the navigation action can be read
 * back by fromBundle. Every path checks that the type is Parcelable or Serializable and throws
 * UnsupportedOperationException if it is neither. The readers also reject a missing key or a null
 * value with IllegalArgumentException.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import java.io.Serializable

data class PeriodLengthFragmentArgs(
    val cycleLengthRegularity: CycleLengthRegularity
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first. An enum class falls to the Serializable branch, because
        // java.lang.Enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result.putParcelable("cycleLengthRegularity", this.cycleLengthRegularity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result.putSerializable("cycleLengthRegularity", this.cycleLengthRegularity as Serializable)
        } else {
            throw UnsupportedOperationException(CycleLengthRegularity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and type checks, but writes into a new SavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result.set("cycleLengthRegularity", this.cycleLengthRegularity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result.set("cycleLengthRegularity", this.cycleLengthRegularity as Serializable)
        } else {
            throw UnsupportedOperationException(CycleLengthRegularity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeriodLengthFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal Parcelable or Serializable values
            // whose classes come from this app's class loader.
            bundle.classLoader = PeriodLengthFragmentArgs::class.java.classLoader
            if (bundle.containsKey("cycleLengthRegularity")) {
                // The type check runs only once the key is present; a missing key goes to the
                // IllegalArgumentException below instead.
                if (!Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                    throw UnsupportedOperationException(CycleLengthRegularity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                val cycleLengthRegularity =
                    bundle.get("cycleLengthRegularity")
                        ?: throw IllegalArgumentException("Argument \"cycleLengthRegularity\" is marked as non-null but was passed a null value.")
                // The cast throws ClassCastException if the key holds a value of another type.
                return PeriodLengthFragmentArgs(cycleLengthRegularity as CycleLengthRegularity)
            } else {
                throw IllegalArgumentException("Required argument \"cycleLengthRegularity\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PeriodLengthFragmentArgs {
            if (savedStateHandle.contains("cycleLengthRegularity")) {
                if (!Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java) &&
                        !Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                    throw UnsupportedOperationException(CycleLengthRegularity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The handle keeps objects directly, so unlike fromBundle no class loader is set
                // before reading.
                val cycleLengthRegularity = savedStateHandle.get<CycleLengthRegularity>("cycleLengthRegularity")
                        ?: throw IllegalArgumentException("Argument \"cycleLengthRegularity\" is marked as non-null but was passed a null value")
                return PeriodLengthFragmentArgs(cycleLengthRegularity)
            } else {
                throw IllegalArgumentException("Required argument \"cycleLengthRegularity\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Carries the cycle-length screen's arguments through navigation: a required regularity and a
 * maxLength that defaults to 100. The bundle pair and the saved-state pair of methods read and
 * write the same two keys, so a key renamed in one method must be renamed in all four. The
 * regularity is stored as Parcelable if its class implements Parcelable, and otherwise as
 * Serializable. The readers reject a missing or null regularity with IllegalArgumentException.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import java.io.Serializable

/**
 * The default of 100 matches the fallback that both readers use when the maxLength key is absent.
 */
data class CycleLengthFragmentArgs(
    val cycleLengthRegularity: CycleLengthRegularity,
    val maxLength: Int = 100
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first. Kotlin enums extend java.lang.Enum, which is Serializable,
        // so for an enum the exception branch is never reached.
        if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result.putParcelable("cycleLengthRegularity", this.cycleLengthRegularity as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result.putSerializable("cycleLengthRegularity", this.cycleLengthRegularity as Serializable)
        } else {
            throw UnsupportedOperationException(
                CycleLengthRegularity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // maxLength is always written, even when it holds its default, so a round trip keeps the
        // value.
        result.putInt("maxLength", this.maxLength)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // This mirrors toBundle, but writes into a SavedStateHandle under the same keys.
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result["cycleLengthRegularity"] = this.cycleLengthRegularity as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
            result["cycleLengthRegularity"] = this.cycleLengthRegularity as Serializable
        } else {
            throw UnsupportedOperationException(
                CycleLengthRegularity::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result["maxLength"] = this.maxLength
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CycleLengthFragmentArgs {
            // The class loader is set before any read so that stored values can be unmarshalled
            // with this module's classes.
            bundle.classLoader = CycleLengthFragmentArgs::class.java.classLoader
            val __cycleLengthRegularity : CycleLengthRegularity?
            if (bundle.containsKey("cycleLengthRegularity")) {
                if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java) ||
                        Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                    // A value of the wrong type throws ClassCastException here. A stored null
                    // passes the cast and is rejected just below.
                    __cycleLengthRegularity = bundle.get("cycleLengthRegularity") as CycleLengthRegularity?
                    if (__cycleLengthRegularity == null) {
                        throw IllegalArgumentException("Argument \"cycleLengthRegularity\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CycleLengthRegularity::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The regularity has no default, so an absent key fails instead of falling back.
                throw IllegalArgumentException("Required argument \"cycleLengthRegularity\" is missing and does not have an android:defaultValue")
            }
            // getInt is only used when the key exists; otherwise the value falls back to 100.
            return CycleLengthFragmentArgs(__cycleLengthRegularity, if (bundle.containsKey("maxLength")) bundle.getInt("maxLength") else 100)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CycleLengthFragmentArgs {
            val __cycleLengthRegularity : CycleLengthRegularity?
            if (savedStateHandle.contains("cycleLengthRegularity")) {
                if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java) ||
                        Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                    // The typed get is an unchecked cast, so a wrongly typed value fails later,
                    // where it is used, rather than here.
                    __cycleLengthRegularity = savedStateHandle["cycleLengthRegularity"]
                    if (__cycleLengthRegularity == null) {
                        throw IllegalArgumentException("Argument \"cycleLengthRegularity\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(CycleLengthRegularity::class.java.name
                            + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"cycleLengthRegularity\" is missing and does not have an android:defaultValue")
            }
            // Unlike a Bundle, a SavedStateHandle can hold an explicit null for maxLength, which
            // is rejected. An absent key falls back to 100.
            return CycleLengthFragmentArgs(__cycleLengthRegularity, if (savedStateHandle.contains("maxLength")) {
                    val maxLength : Int?  = savedStateHandle["maxLength"]
                    if (maxLength == null) {
                        throw IllegalArgumentException("Argument \"maxLength\" of type integer does not support null values")
                    }
                    maxLength
                } else 100)
        }
    }
}

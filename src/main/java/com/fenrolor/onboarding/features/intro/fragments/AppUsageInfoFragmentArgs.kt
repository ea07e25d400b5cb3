/*
 * Carries the single appUsage argument between navigation and AppUsageInfoFragment, converting it
 * to and from a Bundle or a SavedStateHandle under the key "appUsage". Writing stores the value as
 * Parcelable if AppUsageReason implements that interface, and as Serializable otherwise; every
 * Kotlin enum is Serializable through java.lang.Enum. Reading accepts either form, falls back to
 * TRACK_CYCLE when the key is absent, and throws when the key is present but holds null. The
 * fallback equals the constructor default, so a missing argument and a default-constructed
 * instance agree.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import java.io.Serializable

data class AppUsageInfoFragmentArgs(
    val appUsage: AppUsageReason = AppUsageReason.TRACK_CYCLE
) : NavArgs {

    /**
     * The Parcelable and Serializable checks test the type, not the value, so every enum constant
     * takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
            result.putParcelable("appUsage", this.appUsage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
            result.putSerializable("appUsage", this.appUsage as Serializable)
        }
        return result
    }

    /**
     * Uses the same branch choice and key as toBundle, writing into a new SavedStateHandle instead
     * of a Bundle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
            result.set("appUsage", this.appUsage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
            result.set("appUsage", this.appUsage as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppUsageInfoFragmentArgs {
            // The class loader is set before any read so that a Parcelable value can be rebuilt
            // with the app's own classes.
            bundle.classLoader = AppUsageInfoFragmentArgs::class.java.classLoader
            val __appUsage : AppUsageReason?
            if (bundle.containsKey("appUsage")) {
                if (Parcelable::class.java.isAssignableFrom(AppUsageReason::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
                    __appUsage = bundle.get("appUsage") as AppUsageReason?
                } else {
                    throw UnsupportedOperationException(AppUsageReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is an error, unlike an absent key, which falls back
                // to the default.
                if (__appUsage == null) {
                    throw IllegalArgumentException("Argument \"appUsage\" is marked as non-null but was passed a null value.")
                }
            } else {
                __appUsage = AppUsageReason.TRACK_CYCLE
            }
            return AppUsageInfoFragmentArgs(__appUsage)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppUsageInfoFragmentArgs {
            // Follows the same rules as fromBundle, with no class-loader step: an absent key gives
            // TRACK_CYCLE and a null value throws.
            val __appUsage : AppUsageReason?
            if (savedStateHandle.contains("appUsage")) {
                if (Parcelable::class.java.isAssignableFrom(AppUsageReason::class.java) ||
                        Serializable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
                    __appUsage = savedStateHandle.get<AppUsageReason?>("appUsage")
                } else {
                    throw UnsupportedOperationException(AppUsageReason::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__appUsage == null) {
                    throw IllegalArgumentException("Argument \"appUsage\" is marked as non-null but was passed a null value")
                }
            } else {
                __appUsage = AppUsageReason.TRACK_CYCLE
            }
            return AppUsageInfoFragmentArgs(__appUsage)
        }
    }
}

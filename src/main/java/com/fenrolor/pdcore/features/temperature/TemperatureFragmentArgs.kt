/*
 * Converts the temperature screen's two navigation arguments to and from a Bundle or a
 * SavedStateHandle under the keys "displayMode" and "displayBottomBar", so writers and readers
 * must agree on those keys. A missing key falls back to the constructor defaults, Weekly and true,
 * so reading an empty Bundle yields TemperatureFragmentArgs(Weekly, true). DisplayMode is a Kotlin
 * enum, so it is Serializable and not Parcelable, and every type check below takes the
 * Serializable branch.
 */
package com.fenrolor.pdcore.features.temperature

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class TemperatureFragmentArgs(
    val displayMode: DisplayMode = DisplayMode.Weekly,
    val displayBottomBar: Boolean = true
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // As an enum, DisplayMode fails this Parcelable check, so the mode is stored by the
        // putSerializable branch; each cast is reached only on the branch whose check matched.
        if (Parcelable::class.java.isAssignableFrom(DisplayMode::class.java)) {
            result.putParcelable("displayMode", this.displayMode as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DisplayMode::class.java)) {
            result.putSerializable("displayMode", this.displayMode as java.io.Serializable)
        }
        result.putBoolean("displayBottomBar", this.displayBottomBar)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DisplayMode::class.java)) {
            result.set("displayMode", this.displayMode as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(DisplayMode::class.java)) {
            result.set("displayMode", this.displayMode as java.io.Serializable)
        }
        result.set("displayBottomBar", this.displayBottomBar)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TemperatureFragmentArgs {
            // Sets the class loader before any read so the stored enum class can be resolved when
            // the bundle is unparcelled.
            bundle.setClassLoader(TemperatureFragmentArgs::class.java.classLoader)
            val __displayMode : DisplayMode?
            if (bundle.containsKey("displayMode")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayMode::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(DisplayMode::class.java)) {
                    // A key that is present but holds null is rejected rather than defaulted,
                    // unlike an absent key.
                    __displayMode = bundle.get("displayMode") as DisplayMode?
                    if (__displayMode == null) {
                        throw IllegalArgumentException("Argument \"displayMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Reached only if DisplayMode implements neither interface; as an enum it
                    // implements Serializable, so this branch is not taken.
                    throw UnsupportedOperationException(DisplayMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __displayMode = DisplayMode.Weekly
            }
            val __displayBottomBar : Boolean
            if (bundle.containsKey("displayBottomBar")) {
                // Reads the boolean directly, so a null stored under this key is not detected
                // here.
                __displayBottomBar = bundle.getBoolean("displayBottomBar")
            } else {
                __displayBottomBar = true
            }
            return TemperatureFragmentArgs(__displayMode, __displayBottomBar)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TemperatureFragmentArgs {
            val __displayMode : DisplayMode?
            if (savedStateHandle.contains("displayMode")) {
                if (Parcelable::class.java.isAssignableFrom(DisplayMode::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(DisplayMode::class.java)) {
                    // The typed get casts the stored value, which works because toSavedStateHandle
                    // stores the enum instance itself.
                    __displayMode = savedStateHandle.get<DisplayMode>("displayMode")
                    if (__displayMode == null) {
                        throw IllegalArgumentException("Argument \"displayMode\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(DisplayMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __displayMode = DisplayMode.Weekly
            }
            val __displayBottomBar : Boolean?
            if (savedStateHandle.contains("displayBottomBar")) {
                // Unlike fromBundle, a handle can hold null under this key, so the value is read
                // as nullable and a present null throws.
                __displayBottomBar = savedStateHandle["displayBottomBar"]
                if (__displayBottomBar == null) {
                    throw IllegalArgumentException("Argument \"displayBottomBar\" of type boolean does not support null values")
                }
            } else {
                __displayBottomBar = true
            }
            return TemperatureFragmentArgs(__displayMode, __displayBottomBar)
        }
    }
}

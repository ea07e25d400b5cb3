/*
 * Carries the one required dueDateType argument into the due date setup screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "dueDateType". The two writers choose
 * between Parcelable and Serializable storage by checking what DueDateType implements. The two
 * readers run the same check before casting back, so the key string and these checks must stay
 * matched across all four methods. Writing with toBundle and reading with fromBundle gives back an
 * equal instance, because data class equality compares dueDateType.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.onboarding.core.data.enums.DueDateType
import java.io.Serializable

data class DueDateSetupFragmentArgs(
    val dueDateType: DueDateType
) : NavArgs {
    /**
     * Parcelable is tested first, so a type that implements both is stored as Parcelable. If
     * DueDateType is an enum, it is Serializable through java.lang.Enum and takes the second
     * branch. The test depends only on the class, so every call takes the same branch.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DueDateType::class.java)) {
            result.putParcelable("dueDateType", this.dueDateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DueDateType::class.java)) {
            result.putSerializable("dueDateType", this.dueDateType as Serializable)
        } else {
            throw UnsupportedOperationException(DueDateType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branch order and key as toBundle, so fromSavedStateHandle can read back what
     * is stored here.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(DueDateType::class.java)) {
            result.set("dueDateType", this.dueDateType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DueDateType::class.java)) {
            result.set("dueDateType", this.dueDateType as Serializable)
        } else {
            throw UnsupportedOperationException(DueDateType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DueDateSetupFragmentArgs {
            // This is set before reading so that a Parcelable value can be unmarshalled with the
            // class loader that loaded this class.
            bundle.classLoader = DueDateSetupFragmentArgs::class.java.classLoader
            val __dueDateType : DueDateType?
            if (bundle.containsKey("dueDateType")) {
                if (Parcelable::class.java.isAssignableFrom(DueDateType::class.java) ||
                        Serializable::class.java.isAssignableFrom(DueDateType::class.java)) {
                    __dueDateType = bundle.get("dueDateType") as DueDateType?
                } else {
                    throw UnsupportedOperationException(DueDateType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, which
                // keeps the returned dueDateType non-null.
                if (__dueDateType == null) {
                    throw IllegalArgumentException("Argument \"dueDateType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dueDateType\" is missing and does not have an android:defaultValue")
            }
            return DueDateSetupFragmentArgs(__dueDateType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DueDateSetupFragmentArgs {
            val __dueDateType : DueDateType?
            if (savedStateHandle.contains("dueDateType")) {
                if (Parcelable::class.java.isAssignableFrom(DueDateType::class.java) ||
                        Serializable::class.java.isAssignableFrom(DueDateType::class.java)) {
                    // Reads with the same key and type test that toSavedStateHandle uses when
                    // writing.
                    __dueDateType = savedStateHandle.get<DueDateType>("dueDateType")
                } else {
                    throw UnsupportedOperationException(DueDateType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__dueDateType == null) {
                    throw IllegalArgumentException("Argument \"dueDateType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dueDateType\" is missing and does not have an android:defaultValue")
            }
            return DueDateSetupFragmentArgs(__dueDateType)
        }
    }
}

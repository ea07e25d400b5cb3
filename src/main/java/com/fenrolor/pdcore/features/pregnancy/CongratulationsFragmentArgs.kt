/*
 * Carries the four congratulations-screen arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys startDate, name, birthDate and weight. Each value is stored as
 * Parcelable or Serializable, depending on which interface its class implements at runtime, and an
 * exception is thrown if it implements neither. Reading requires every key to be present. Only
 * startDate must also be non-null; the other three may hold null. toBundle pairs with fromBundle,
 * and toSavedStateHandle with fromSavedStateHandle; each writer stores every key its reader
 * requires.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import org.joda.time.LocalDate
import java.io.Serializable

/**
 * As a data class, two instances compare equal when all four values are equal.
 */
data class CongratulationsFragmentArgs(
    val startDate: LocalDate,
    val name: String?,
    val birthDate: LocalDate?,
    val weight: NavWeight?
) : NavArgs {
    /**
     * The suppression is needed because the compiler sees no link between LocalDate or NavWeight
     * and Parcelable. Each cast only runs in the branch whose runtime check has confirmed the
     * class is assignable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Joda's LocalDate implements Serializable, so for startDate and birthDate the
        // Serializable branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("startDate", this.startDate as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("startDate", this.startDate as Serializable)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // putString stores the key even when name is null, so fromBundle's containsKey check still
        // passes for an absent name.
        result.putString("name", this.name)
        // birthDate may be null, and the nullable cast lets a null through. The key is still
        // written, so fromBundle accepts it.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("birthDate", this.birthDate as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // weight follows the same rule as birthDate: null is written under its key. If NavWeight
        // is neither Parcelable nor Serializable, this throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
            result.putParcelable("weight", this.weight as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
            result.putSerializable("weight", this.weight as Serializable?)
        } else {
            throw UnsupportedOperationException(NavWeight::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle, with the same keys and the same choice of interface for each value, but
     * writes into a SavedStateHandle.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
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
        // set also records the key when name is null, so contains("name") is true when it is read
        // back.
        result.set("name", this.name)
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("birthDate", this.birthDate as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
            result.set("weight", this.weight as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
            result.set("weight", this.weight as Serializable?)
        } else {
            throw UnsupportedOperationException(NavWeight::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongratulationsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal this app's classes, such as a
            // Parcelable NavWeight, when it was restored from a parcel.
            bundle.classLoader = CongratulationsFragmentArgs::class.java.classLoader
            val __startDate : LocalDate?
            if (bundle.containsKey("startDate")) {
                // This only checks that LocalDate is storable. The value itself is read untyped
                // and cast, so a value of another type under this key throws ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __startDate = bundle.get("startDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // startDate is the one argument that must be non-null, so a present key holding
                // null fails here rather than later.
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
                // A present key holding null yields a null name, which is allowed; only an absent
                // key is an error.
                __name = bundle.getString("name")
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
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
                // Even though birthDate may be null, its key must exist, so a Bundle without it is
                // rejected rather than defaulted.
                throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
            }
            val __weight : NavWeight?
            if (bundle.containsKey("weight")) {
                if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
                    __weight = bundle.get("weight") as NavWeight?
                } else {
                    throw UnsupportedOperationException(NavWeight::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // weight works the same way: a null value is accepted, but a missing key throws.
                throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
            }
            // __startDate is smart-cast to non-null here because the null case already threw
            // above.
            return CongratulationsFragmentArgs(__startDate, __name, __birthDate, __weight)
        }

        /**
         * Applies the same presence and null rules as fromBundle, but reads from a
         * SavedStateHandle and takes no class loader step.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CongratulationsFragmentArgs {
            val __startDate : LocalDate?
            if (savedStateHandle.contains("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __startDate = savedStateHandle.get<Any?>("startDate") as LocalDate?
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
            val __name : String?
            if (savedStateHandle.contains("name")) {
                // Unlike fromBundle's getString, this is an unchecked cast, so a non-String value
                // under name throws ClassCastException.
                __name = savedStateHandle.get<Any?>("name") as String?
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
            }
            val __birthDate : LocalDate?
            if (savedStateHandle.contains("birthDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    __birthDate = savedStateHandle.get<Any?>("birthDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
            }
            val __weight : NavWeight?
            if (savedStateHandle.contains("weight")) {
                if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
                    __weight = savedStateHandle.get<Any?>("weight") as NavWeight?
                } else {
                    throw UnsupportedOperationException(NavWeight::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
            }
            // As in fromBundle, any missing key has already thrown, so reaching here means all
            // four keys were present.
            return CongratulationsFragmentArgs(__startDate, __name, __birthDate, __weight)
        }
    }
}

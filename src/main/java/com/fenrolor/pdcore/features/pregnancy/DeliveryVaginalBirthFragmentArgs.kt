/*
 * Carries five navigation arguments between a data class, an Android Bundle and a
 * SavedStateHandle. toBundle and toSavedStateHandle write each field under a key equal to its
 * property name, and fromBundle and fromSavedStateHandle read those same keys back, so a key
 * renamed in one method must be renamed in all four. For the two dates and the weight, a run-time
 * isAssignableFrom test on the value's class picks Parcelable or Serializable storage. The keys
 * startDate, name, birthDate and weight must be present, though their values may be null.
 * editPregnancy falls back to false when its key is absent.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

/**
 * Every property is nullable except editPregnancy. editPregnancy is also the only one with a
 * default, which matches the false fallback in both readers.
 */
data class DeliveryVaginalBirthFragmentArgs(
    val startDate: LocalDate?,
    val name: String?,
    val birthDate: LocalDate?,
    val weight: NavWeight?,
    val editPregnancy: Boolean = false,
) : NavArgs {
    /**
     * Kotlin's type checker treats the casts below as impossible, and this suppression covers
     * them. Each cast runs only after isAssignableFrom has confirmed at run time that the class
     * implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested before Serializable, so a class implementing both is stored as
        // Parcelable. A null startDate passes the nullable cast and is stored as a null value
        // under the key.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("startDate", this.startDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("startDate", this.startDate as Serializable?)
        } else {
            // If neither interface matches, the method throws and no Bundle is returned, not even
            // a partial one.
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null name is stored as a present key with a null value, which fromBundle accepts.
        result.putString("name", this.name)
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putParcelable("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.putSerializable("birthDate", this.birthDate as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
            result.putParcelable("weight", this.weight as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
            result.putSerializable("weight", this.weight as Serializable?)
        } else {
            throw UnsupportedOperationException(NavWeight::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, so a Bundle from this method never reaches the absent-key fallback in
        // fromBundle.
        result.putBoolean("editPregnancy", this.editPregnancy)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
            result.set("startDate", this.startDate as Serializable?)
        } else {
            throw UnsupportedOperationException(LocalDate::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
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
        result.set("editPregnancy", this.editPregnancy)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryVaginalBirthFragmentArgs {
            // Gives the Bundle this class's loader so that app classes such as NavWeight can be
            // unmarshalled when bundle.get runs below.
            bundle.setClassLoader(DeliveryVaginalBirthFragmentArgs::class.java.classLoader)
            val __startDate : LocalDate?
            if (bundle.containsKey("startDate")) {
                if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    // bundle.get returns an untyped value, and the cast to LocalDate? throws
                    // ClassCastException if another type was stored under this key.
                    __startDate = bundle.get("startDate") as LocalDate?
                } else {
                    throw UnsupportedOperationException(LocalDate::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }
            val __name : String?
            if (bundle.containsKey("name")) {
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
                throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
            }
            val __editPregnancy : Boolean
            if (bundle.containsKey("editPregnancy")) {
                // Bundle.getBoolean returns false if the stored value is not a boolean, so a
                // mistyped value reads the same as false.
                __editPregnancy = bundle.getBoolean("editPregnancy")
            } else {
                // Same default as the constructor, so an omitted flag means the pregnancy is not
                // being edited.
                __editPregnancy = false
            }
            return DeliveryVaginalBirthFragmentArgs(__startDate, __name,
                    __birthDate, __weight, __editPregnancy)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DeliveryVaginalBirthFragmentArgs {
            // No class-loader step is needed here, and each value is read with its type inferred
            // from the declared local.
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
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
            } else {
                throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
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
            val __weight : NavWeight?
            if (savedStateHandle.contains("weight")) {
                if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
                    __weight = savedStateHandle["weight"]
                } else {
                    throw UnsupportedOperationException(NavWeight::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because the handle can hold a null under the key. The null check
            // below then rejects that case before construction.
            val __editPregnancy : Boolean?
            if (savedStateHandle.contains("editPregnancy")) {
                __editPregnancy = savedStateHandle["editPregnancy"]
                if (__editPregnancy == null) {
                    // Unlike the nullable arguments, a present but null flag is an error.
                    // {"editPregnancy": null} throws, while a handle without the key yields false.
                    throw IllegalArgumentException("Argument \"editPregnancy\" of type boolean does not support null values")
                }
            } else {
                __editPregnancy = false
            }
            // After the null check, __editPregnancy is smart-cast to Boolean, so it fits the
            // non-null constructor parameter.
            return DeliveryVaginalBirthFragmentArgs(__startDate, __name,
                    __birthDate, __weight, __editPregnancy)
        }
    }
}

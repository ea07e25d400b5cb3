/*
 * Carries the two dates the sharing start screen needs and moves them to and from a Bundle or a
 * SavedStateHandle. toBundle and toSavedStateHandle always write both keys, so fromBundle and
 * fromSavedStateHandle can read their output back, and those reads demand that both keys exist.
 * startDate must be non-null, while birthDate may hold null but its key must still be present.
 * Each value is stored as Parcelable or Serializable, chosen by a runtime type check on LocalDate.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.joda.time.LocalDate

data class SharingStartFragmentArgs(
  val startDate: LocalDate,
  val birthDate: LocalDate?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Joda's LocalDate is Serializable, not Parcelable, so the putSerializable branch is the one
    // taken; the throw is reached only if neither holds.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("startDate", this.startDate as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("startDate", this.startDate as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // birthDate is written even when null, so the key exists and fromBundle on this Bundle returns
    // null instead of throwing.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("birthDate", this.birthDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("birthDate", this.birthDate as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same keys and type checks as toBundle, but stores the values in a fresh
   * SavedStateHandle.
   */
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
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("birthDate", this.birthDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("birthDate", this.birthDate as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SharingStartFragmentArgs {
      // Gives the Bundle this class's loader so the stored objects can be instantiated when it is
      // unparcelled.
      bundle.setClassLoader(SharingStartFragmentArgs::class.java.classLoader)
      val __startDate : LocalDate?
      if (bundle.containsKey("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // A value of another type under this key fails this cast with ClassCastException.
          __startDate = bundle.get("startDate") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected for startDate, unlike birthDate below.
        if (__startDate == null) {
          throw IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.")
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
        // A missing birthDate key throws even though the value itself may be null; for example, a
        // Bundle with only startDate fails here, while one with birthDate mapped to null yields
        // birthDate = null.
        throw
            IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
      }
      // __startDate is smart-cast to non-null here because the null case threw above.
      return SharingStartFragmentArgs(__startDate, __birthDate)
    }

    /**
     * Mirrors fromBundle with the same key, null and missing-key rules, reading through
     * SavedStateHandle.get.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SharingStartFragmentArgs {
      val __startDate : LocalDate?
      if (savedStateHandle.contains("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __startDate = savedStateHandle.get<LocalDate?>("startDate")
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
      val __birthDate : LocalDate?
      if (savedStateHandle.contains("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __birthDate = savedStateHandle.get<LocalDate?>("birthDate")
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
      }
      return SharingStartFragmentArgs(__startDate, __birthDate)
    }
  }
}

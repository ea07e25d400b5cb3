/*
 * Holds the confirmation screen's arguments: a start date, a start method, an embryo age and a
 * progress flag. It converts them to and from a Bundle or a SavedStateHandle under fixed string
 * keys. toBundle and toSavedStateHandle write all four values, and fromBundle and
 * fromSavedStateHandle read them back. On reading, the two optional values default to 0 and true,
 * and an absent or null date or type throws IllegalArgumentException. The keys must match in both
 * directions, and date and type are stored as Parcelable or Serializable objects.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import org.joda.time.LocalDate

/**
 * date and type are required, and the defaults for ageOfEmbryo and hideActivityProgress are the
 * same values the readers use when a key is absent.
 */
data class PregnancyConfirmFragmentArgs(

  val date: LocalDate,

  val type: PregnancyStartMethod,

  val ageOfEmbryo: Int = 0,

  val hideActivityProgress: Boolean = true
) : NavArgs {
  /**
   * Each call builds a new Bundle holding all four keys, whatever their values.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("ageOfEmbryo", this.ageOfEmbryo)
    // The storage form is chosen at run time by class checks, and Parcelable wins when both apply.
    // If neither applies, UnsupportedOperationException is thrown and nothing is returned.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A Kotlin enum extends java.lang.Enum, which is Serializable, so the Serializable branch is
    // taken unless PregnancyStartMethod also implements Parcelable.
    if (Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PregnancyStartMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("hideActivityProgress", this.hideActivityProgress)
    return result
  }

  /**
   * Uses the same keys and type checks as toBundle, so fromSavedStateHandle can read back what
   * this writes.
   */
  @SuppressLint("RestrictedApi")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ageOfEmbryo", this.ageOfEmbryo)
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("date", this.date as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("date", this.date as Serializable)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PregnancyStartMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("hideActivityProgress", this.hideActivityProgress)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PregnancyConfirmFragmentArgs {
      // Setting the class loader lets bundle.get rebuild the stored date and type objects with
      // this class's loader.
      bundle.setClassLoader(PregnancyConfirmFragmentArgs::class.java.classLoader)
      val __ageOfEmbryo : Int
      // A missing key falls back to 0, the same as the constructor default.
      if (bundle.containsKey("ageOfEmbryo")) {
        __ageOfEmbryo = bundle.getInt("ageOfEmbryo")
      } else {
        __ageOfEmbryo = 0
      }
      // Unlike ageOfEmbryo, date has no fallback, so an absent key is an error.
      if (!bundle.containsKey("date")) {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
          !Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The cast is nullable, so a stored null reaches the explicit check below instead of failing
      // inside the cast.
      val __date : LocalDate?
      __date = bundle.get("date") as LocalDate?
      if (__date == null) {
        throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
      }
      if (!bundle.containsKey("type")) {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java) &&
          !Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
        throw UnsupportedOperationException(PregnancyStartMethod::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val __type : PregnancyStartMethod?
      __type = bundle.get("type") as PregnancyStartMethod?
      if (__type == null) {
        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
      }
      val __hideActivityProgress : Boolean
      // A missing key falls back to true, the same as the constructor default.
      if (bundle.containsKey("hideActivityProgress")) {
        __hideActivityProgress = bundle.getBoolean("hideActivityProgress")
      } else {
        __hideActivityProgress = true
      }
      return PregnancyConfirmFragmentArgs(__date, __type, __ageOfEmbryo, __hideActivityProgress)
    }

    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PregnancyConfirmFragmentArgs {
      // Nullable because a SavedStateHandle can hold an explicit null under a present key; that
      // case is rejected rather than replaced by the default.
      val __ageOfEmbryo : Int?
      if (savedStateHandle.contains("ageOfEmbryo")) {
        __ageOfEmbryo = savedStateHandle["ageOfEmbryo"]
        if (__ageOfEmbryo == null) {
          throw IllegalArgumentException("Argument \"ageOfEmbryo\" of type integer does not support null values")
        }
      } else {
        __ageOfEmbryo = 0
      }
      // Presence is checked separately from nullness, so a missing key and a null value give
      // different error messages.
      if (!savedStateHandle.contains("date")) {
        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(LocalDate::class.java) &&
          !Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val __date : LocalDate?
      __date = savedStateHandle["date"]
      if (__date == null) {
        throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value")
      }
      if (!savedStateHandle.contains("type")) {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java) &&
          !Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
        throw UnsupportedOperationException(PregnancyStartMethod::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val __type : PregnancyStartMethod?
      __type = savedStateHandle["type"]
      if (__type == null) {
        throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
      }
      val __hideActivityProgress : Boolean?
      if (savedStateHandle.contains("hideActivityProgress")) {
        // A present but null value throws, and only an absent key gets the default of true.
        __hideActivityProgress = savedStateHandle["hideActivityProgress"]
        if (__hideActivityProgress == null) {
          throw IllegalArgumentException("Argument \"hideActivityProgress\" of type boolean does not support null values")
        }
      } else {
        __hideActivityProgress = true
      }
      // The argument order matches the constructor: date, type, ageOfEmbryo, hideActivityProgress.
      return PregnancyConfirmFragmentArgs(__date, __type, __ageOfEmbryo, __hideActivityProgress)
    }
  }
}

/*
 * Holds five navigation argument values and converts them to and from a Bundle or a
 * SavedStateHandle under fixed string keys. The two writers store every key. They pick the
 * Parcelable or Serializable form by checking at run time which interface the value's class
 * implements. The companion readers use the same keys. They require startDate, name, birthDate and
 * weight to be present, though each value may be null, and only editPregnancy falls back to false.
 * So a container built by toBundle or toSavedStateHandle passes the readers' presence checks.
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
 * Only editPregnancy has a default. The four nullable values must always be passed, and null is a
 * valid value for each.
 */
data class DeliveryFragmentArgs(
  val startDate: LocalDate?,
  val name: String?,
  val birthDate: LocalDate?,
  val weight: NavWeight?,
  val editPregnancy: Boolean = false,
): NavArgs {
  /**
   * The compiler sees the casts to Parcelable as never succeeding for LocalDate, hence the
   * suppression. Each cast runs only when the isAssignableFrom check before it is true. Joda's
   * LocalDate implements Serializable, so the date keys go through putSerializable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("startDate", this.startDate as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("startDate", this.startDate as Serializable?)
    }
    else {
      // Thrown before anything is returned, so a half-filled Bundle never reaches the caller.
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // name is a plain String and needs no interface check; a null name is stored as a null
    // mapping, so the key still exists.
    result.putString("name", this.name)
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("birthDate", this.birthDate as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("birthDate", this.birthDate as Serializable?)
    }
    else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // NavWeight is checked the same way; which branch runs depends on how NavWeight is declared.
    if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.putParcelable("weight", this.weight as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.putSerializable("weight", this.weight as Serializable?)
    }
    else {
      throw UnsupportedOperationException(NavWeight::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // editPregnancy is always written, so fromBundle never needs its false fallback for a Bundle
    // made here.
    result.putBoolean("editPregnancy", this.editPregnancy)
    return result
  }

  /**
   * Mirrors toBundle key for key, storing through SavedStateHandle.set, so fromSavedStateHandle
   * reads back the same keys.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("startDate", this.startDate as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("startDate", this.startDate as Serializable?)
    }
    else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("name", this.name)
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("birthDate", this.birthDate as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("birthDate", this.birthDate as Serializable?)
    }
    else {
      throw UnsupportedOperationException(LocalDate::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.set("weight", this.weight as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.set("weight", this.weight as Serializable?)
    }
    else {
      throw UnsupportedOperationException(NavWeight::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("editPregnancy", this.editPregnancy)
    return result
  }

  override fun toString(): String =
      "DeliveryFragmentArgs(startDate=${this.startDate}, name=${this.name}, birthDate=${this.birthDate}, weight=${this.weight}, editPregnancy=${this.editPregnancy})"

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): DeliveryFragmentArgs {
      // Setting the class loader first lets the Bundle find this module's classes when it
      // unparcels or deserializes the LocalDate and NavWeight values.
      bundle.classLoader = DeliveryFragmentArgs::class.java.classLoader
      val __startDate: LocalDate?
      if (bundle.containsKey("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // bundle.get is deprecated, hence the suppression above. The cast to LocalDate? lets a
          // null mapping through but fails if the key holds another type.
          __startDate = bundle.get("startDate") as LocalDate?
        }
        else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        // Presence is checked, not value. A Bundle with startDate mapped to null gives a null
        // startDate, while one without the key throws here.
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (bundle.containsKey("name")) {
        // getString returns null for a stored null and also for a value of another type, so a
        // wrongly typed name reads as null instead of failing.
        __name = bundle.getString("name")
      }
      else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __birthDate: LocalDate?
      if (bundle.containsKey("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __birthDate = bundle.get("birthDate") as LocalDate?
        }
        else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
      }
      val __weight: NavWeight?
      if (bundle.containsKey("weight")) {
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) ||
            Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
          __weight = bundle.get("weight") as NavWeight?
        }
        else {
          throw UnsupportedOperationException(NavWeight::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
      }
      val __editPregnancy : Boolean
      if (bundle.containsKey("editPregnancy")) {
        // getBoolean returns false for a stored null or a non-Boolean value. Unlike
        // fromSavedStateHandle, this path never rejects a null editPregnancy.
        __editPregnancy = bundle.getBoolean("editPregnancy")
      }
      else {
        __editPregnancy = false
      }
      return DeliveryFragmentArgs(__startDate, __name, __birthDate, __weight, __editPregnancy)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeliveryFragmentArgs {
      val __startDate: LocalDate?
      if (savedStateHandle.contains("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __startDate = savedStateHandle.get<LocalDate?>("startDate")
        }
        else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      val __name : String?
      if (savedStateHandle.contains("name")) {
        __name = savedStateHandle["name"]
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      val __birthDate: LocalDate?
      if (savedStateHandle.contains("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) ||
            Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          __birthDate = savedStateHandle.get<LocalDate?>("birthDate")
        }
        else {
          throw UnsupportedOperationException(LocalDate::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
      }
      val __weight: NavWeight?
      if (savedStateHandle.contains("weight")) {
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) ||
            Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
          __weight = savedStateHandle.get<NavWeight?>("weight")
        }
        else {
          throw UnsupportedOperationException(NavWeight::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      }
      else {
        throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
      }
      val __editPregnancy : Boolean?
      if (savedStateHandle.contains("editPregnancy")) {
        // The handle stores objects, so a null Boolean can be present. It is rejected rather than
        // turned into false, while an absent key still gives false.
        __editPregnancy = savedStateHandle["editPregnancy"]
        if (__editPregnancy == null) {
          throw IllegalArgumentException("Argument \"editPregnancy\" of type boolean does not support null values")
        }
      }
      else {
        __editPregnancy = false
      }
      return DeliveryFragmentArgs(__startDate, __name, __birthDate, __weight, __editPregnancy)
    }
  }
}

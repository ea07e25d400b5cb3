/*
 * Carries the child-weight screen's navigation arguments and converts them to and from a Bundle
 * and a SavedStateHandle, using the same keys in both. startDate, name, birthDate and weight must
 * be present as keys when read back, but each may hold null. editPregnancy is optional and
 * defaults to false. For LocalDate and NavWeight, the storage call is chosen at runtime:
 * Parcelable is checked first, then Serializable, and UnsupportedOperationException is thrown if
 * the type is neither. Writing with toBundle and reading with fromBundle gives back an equal
 * instance.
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
 * Only editPregnancy has a default; the other four values must be supplied, although null is
 * accepted.
 */
data class ChildWeightFragmentArgs(
  val startDate: LocalDate?,
  val name: String?,
  val birthDate: LocalDate?,
  val weight: NavWeight?,
  val editPregnancy: Boolean = false
) : NavArgs {
  /**
   * Writes every key, including those whose value is null, so that fromBundle later finds each key
   * and does not throw.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // Joda-Time's LocalDate implements Serializable but not Parcelable, so the putSerializable
    // branch is the one that runs. Because Parcelable is checked first, a type that implements
    // both would be stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      // The cast is to a nullable type, so a null startDate is stored as a null value under the
      // key rather than causing an exception.
      result.putParcelable("startDate", this.startDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("startDate", this.startDate as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null name still creates the "name" key, which fromBundle requires.
    result.putString("name", this.name)
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putParcelable("birthDate", this.birthDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.putSerializable("birthDate", this.birthDate as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // NavWeight goes through the same Parcelable-then-Serializable choice as the dates.
    if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.putParcelable("weight", this.weight as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.putSerializable("weight", this.weight as Serializable?)
    } else {
      throw UnsupportedOperationException(NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Always written, even when false, so that reading back does not depend on the default.
    result.putBoolean("editPregnancy", this.editPregnancy)
    return result
  }

  /**
   * Mirrors toBundle, with the same keys and the same type choice, so that fromSavedStateHandle
   * can read the result.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("startDate", this.startDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("startDate", this.startDate as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The index assignment calls set, so this stores the value just like the explicit set calls
    // around it.
    result["name"] = this.name
    if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("birthDate", this.birthDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
      result.set("birthDate", this.birthDate as Serializable?)
    } else {
      throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.set("weight", this.weight as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
      result.set("weight", this.weight as Serializable?)
    } else {
      throw UnsupportedOperationException(NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result["editPregnancy"] = this.editPregnancy
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChildWeightFragmentArgs {
      // Each variable is assigned in a branch that would otherwise throw, so all of them are set
      // by the time the constructor call is reached.
      var startDate : LocalDate?
      var name : String?
      var birthDate : LocalDate?
      var weight : NavWeight?
      var editPregnancy : Boolean
      // Lets the Bundle use this app's class loader when it unmarshals custom classes such as
      // NavWeight; with the default loader, a Bundle restored by the system could fail with
      // ClassNotFoundException.
      bundle.setClassLoader(ChildWeightFragmentArgs::class.java.classLoader)
      // containsKey separates a missing key, which throws, from a key holding null, which gives
      // null. For example, a null startDate written by toBundle comes back as null.
      if (bundle.containsKey("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          // get returns the stored object untyped; a value of another type under this key throws
          // ClassCastException at the cast.
          startDate = bundle.get("startDate") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      // Required even though the value is nullable; getString returns the stored null when one was
      // written.
      if (bundle.containsKey("name")) {
        name = bundle.getString("name")
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      if (bundle.containsKey("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          birthDate = bundle.get("birthDate") as LocalDate?
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
      }
      if (bundle.containsKey("weight")) {
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) || Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
          weight = bundle.get("weight") as NavWeight?
        } else {
          throw UnsupportedOperationException(NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
      }
      // The only optional key. getBoolean returns false both for a stored false and for a value
      // under the key that is not a Boolean.
      editPregnancy = if (bundle.containsKey("editPregnancy")) {
        bundle.getBoolean("editPregnancy")
      } else {
        false
      }
      return ChildWeightFragmentArgs(startDate, name, birthDate, weight, editPregnancy)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChildWeightFragmentArgs {
      var startDate : LocalDate?
      var name : String?
      var birthDate : LocalDate?
      var weight : NavWeight?
      var editPregnancy : Boolean
      // Uses the same presence rule as fromBundle. SavedStateHandle needs no class-loader setup
      // because its values are not unmarshalled here.
      if (savedStateHandle.contains("startDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          startDate = savedStateHandle.get<LocalDate?>("startDate")
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
      }
      if (savedStateHandle.contains("name")) {
        name = savedStateHandle.get<String?>("name")
      } else {
        throw IllegalArgumentException("Required argument \"name\" is missing and does not have an android:defaultValue")
      }
      if (savedStateHandle.contains("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java) || Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          birthDate = savedStateHandle.get<LocalDate?>("birthDate")
        } else {
          throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
      }
      if (savedStateHandle.contains("weight")) {
        if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java) || Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
          // The typed get is unchecked, so a value of another type fails only later, when it is
          // used as a NavWeight.
          weight = savedStateHandle.get<NavWeight?>("weight")
        } else {
          throw UnsupportedOperationException(NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"weight\" is missing and does not have an android:defaultValue")
      }
      editPregnancy = if (savedStateHandle.contains("editPregnancy")) {
        // Unlike the other keys, a present but null editPregnancy is rejected, because the field
        // is a non-null Boolean.
        savedStateHandle.get<Boolean?>("editPregnancy") ?: throw IllegalArgumentException( "Argument \"editPregnancy\" of type boolean does not support null values")
      } else {
        false
      }
      return ChildWeightFragmentArgs(startDate, name, birthDate, weight, editPregnancy)
    }
  }
}

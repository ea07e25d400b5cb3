/*
 * Navigation action for the toNext route that carries an optional start date, name, birth date and
 * weight plus an edit flag, packing them into a Bundle under fixed keys whenever its arguments are
 * read.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

data class ToNextDestination (
    val startDate: org.joda.time.LocalDate?,
    val name: kotlin.String?,
    val birthDate: org.joda.time.LocalDate?,
    val weight: com.fenrolor.pdcore.features.pregnancy.model.NavWeight?,
    val editPregnancy: kotlin.Boolean = false
) : androidx.navigation.NavDirections {
  /**
   * The action id is fixed for every instance, whatever the arguments.
   */
  override val actionId: kotlin.Int = com.fenrolor.pdcore.ResourceIds.id.toNext

  /**
   * A fresh Bundle is built on each read, so later changes to it never reach this object.
   */
  override val arguments: android.os.Bundle
    get() {
      val result = Bundle()
      // The check runs at runtime on the class; Joda LocalDate implements Serializable, so the
      // Serializable branch is the one taken for it.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        // The nullable cast lets a null date be stored as null under its key.
        result.putParcelable("startDate", this.startDate as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("startDate", this.startDate as Serializable?)
      } else {
        // Thrown on every read of arguments if the type is neither Parcelable nor Serializable.
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("name", this.name)
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("birthDate", this.birthDate as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("birthDate", this.birthDate as Serializable?)
      } else {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The same choice is made for NavWeight, which decides whether weight is stored as
      // Parcelable or Serializable.
      if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
        result.putParcelable("weight", this.weight as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
        result.putSerializable("weight", this.weight as Serializable?)
      } else {
        throw UnsupportedOperationException(NavWeight::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // editPregnancy defaults to false when the caller leaves it out.
      result.putBoolean("editPregnancy", this.editPregnancy)
      return result
    }

  /**
   * Replaces the data class's own toString and prints "ToNext(" instead of the class name, e.g.
   * ToNext(startDate=null, name=null, birthDate=null, weight=null, editPregnancy=false).
   */
  override fun toString(): kotlin.String = buildString {
    append("ToNext(")
    append("startDate=")
    append(this@ToNextDestination.startDate)
    append(", name=")
    append(this@ToNextDestination.name)
    append(", birthDate=")
    append(this@ToNextDestination.birthDate)
    append(", weight=")
    append(this@ToNextDestination.weight)
    append(", editPregnancy=")
    append(this@ToNextDestination.editPregnancy)
    append(")")
  }
}

/*
 * Navigation directions for the toNext action, carrying start date, name, birth date and weight.
 * Reading arguments builds a fresh bundle each time. Each LocalDate or NavWeight is stored as
 * Parcelable if its class implements that, otherwise as Serializable, otherwise reading throws
 * UnsupportedOperationException.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

public data class ToNextAction2(
  public val startDate: LocalDate,
  public val name: String?,
  public val birthDate: LocalDate?,
  public val weight: NavWeight?,
) : NavDirections {
  public override val actionId: Int = ResourceIds.id.toNext

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        // startDate is non-null, so it is cast without the nullable form, unlike birthDate and
        // weight below, which may be stored as null.
        result.putParcelable("startDate", this.startDate as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("startDate", this.startDate as Serializable)
      } else {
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
      if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
        result.putParcelable("weight", this.weight as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
        result.putSerializable("weight", this.weight as Serializable?)
      } else {
        throw UnsupportedOperationException(NavWeight::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike ToDeliveryVaginalBirthAction, this bundle carries no editPregnancy entry.
      return result
    }

  /**
   * The text uses the action name ToNext, not the class name.
   */
  public override fun toString(): String =
      "ToNext(startDate=$startDate, name=$name, birthDate=$birthDate, weight=$weight)"
}

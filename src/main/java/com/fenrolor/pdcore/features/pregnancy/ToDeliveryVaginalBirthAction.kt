/*
 * Navigation directions to the vaginal-birth delivery screen, carrying start date, name, birth
 * date, weight and an edit flag. The arguments bundle is rebuilt on each read. Each LocalDate or
 * NavWeight value is stored as Parcelable when its class implements that interface, else as
 * Serializable, else reading fails with UnsupportedOperationException. Null values are stored as
 * null under their keys, and editPregnancy defaults to false.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

public data class ToDeliveryVaginalBirthAction(
  public val startDate: LocalDate?,
  public val name: String?,
  public val birthDate: LocalDate?,
  public val weight: NavWeight?,
  public val editPregnancy: Boolean = false,
) : NavDirections {
  public override val actionId: Int = ResourceIds.id.toDeliveryVaginalBirthFragment

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends only on the declared class, so it is the same on every read, and the
      // nullable cast lets a null date pass through.
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("startDate", this.startDate as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("startDate", this.startDate as Serializable?)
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
      // editPregnancy is the key later read through DeliveryVaginalBirthFragmentArgs in
      // SaveErrorHandler.
      result.putBoolean("editPregnancy", this.editPregnancy)
      return result
    }

  /**
   * The text names the destination fragment rather than this class.
   */
  public override fun toString(): String =
      "ToDeliveryVaginalBirthFragment(startDate=$startDate, name=$name, birthDate=$birthDate, weight=$weight, editPregnancy=$editPregnancy)"
}

/*
 * Navigation action to the confirm destination that packs a date, a start method, an embryo age
 * and a progress-hiding flag into its arguments Bundle.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable
import org.joda.time.LocalDate

data class ToConfirmAction(
  val date: LocalDate,
  val type: PregnancyStartMethod,
  val ageOfEmbryo: Int = 0,
  val hideActivityProgress : Boolean = true
) : NavDirections {
  /**
   * Fixed to the toConfirm action id, whatever the field values are.
   */
  override val actionId: Int = R.id.toConfirm

  /**
   * Built anew on every read, so changes to a returned Bundle do not affect later reads.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Without an explicit ageOfEmbryo the Bundle holds 0, and hideActivityProgress defaults to
      // true.
      result.putInt("ageOfEmbryo", this.ageOfEmbryo)
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("date", this.date as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("date", this.date as Serializable)
      } else {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // PregnancyStartMethod is stored by whichever interface it implements at runtime; if it
      // implements neither, reading arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(PregnancyStartMethod::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("hideActivityProgress", this.hideActivityProgress)
      return result
    }

  // String form uses the navigation action's name.
  override fun toString(): String =
      "ToConfirm(date=$date, type=$type, ageOfEmbryo=$ageOfEmbryo, hideActivityProgress=$hideActivityProgress)"
}

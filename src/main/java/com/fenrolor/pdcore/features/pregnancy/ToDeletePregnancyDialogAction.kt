/*
 * Navigation action to the delete pregnancy dialog, carrying only the pregnancy's start date under
 * the key startDate.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable
import org.joda.time.LocalDate

data class ToDeletePregnancyDialogAction(
  val startDate: LocalDate
) : NavDirections {
  override val actionId: Int = R.id.toDeletePregnancyDialog

  /**
   * Recomputed on each access; the date goes through the same Parcelable or Serializable check
   * used by the other actions and throws if LocalDate implements neither.
   */
  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putParcelable("startDate", this.startDate as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
        result.putSerializable("startDate", this.startDate as Serializable)
      } else {
        throw UnsupportedOperationException(LocalDate::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  // String form uses the navigation action's name.
  override fun toString(): String = "ToDeletePregnancyDialog(startDate=$startDate)"
}

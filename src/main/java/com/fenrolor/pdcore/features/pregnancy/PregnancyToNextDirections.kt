/*
 * Carries an optional birth date and a required start date as a navigation action to the
 * R.id.toNext destination, and packs both into a new Bundle each time arguments is read. The
 * getter checks LocalDate's class at runtime to choose Parcelable or Serializable storage, and
 * throws UnsupportedOperationException if it is neither.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable
import org.joda.time.LocalDate

data class PregnancyToNextDirections(
    val birthDate: LocalDate?,
    val startDate: LocalDate
) : NavDirections {
    override val actionId: Int = R.id.toNext

    @Suppress(
        "CAST_NEVER_SUCCEEDS",
        "UNCHECKED_CAST"
    )
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // birthDate is nullable, so the cast is nullable too and a null value is still stored
            // under the "birthDate" key rather than left out.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("birthDate", this.birthDate as Serializable?)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // startDate is non-null, so this cast is non-nullable; the same class check as above
            // means both keys always use the same storage form.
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

    override fun toString(): String = "ToNext(birthDate=$birthDate, startDate=$startDate)"
}

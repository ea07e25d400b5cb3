/*
 * Holds the toNext arguments from the start-date screen, with the same keys, defaults and Bundle
 * layout as BirthDateToNextArgs. startDate comes first in the constructor, so positional calls
 * must pass the start date before the birth date.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import java.io.Serializable
import org.joda.time.LocalDate

data class StartDateToNextArgs(val startDate: LocalDate?, val birthDate: LocalDate?, val pastPregnancy:
    Boolean = true, val editPregnancy: Boolean = false) : NavDirections {
    override val actionId: Int = ResourceIds.id.toNext

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Joda's LocalDate implements Serializable, so each date is stored by putSerializable,
            // and a null date becomes a null entry under its key.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("startDate", this.startDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("startDate", this.startDate as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("birthDate", this.birthDate as Serializable?)
            }

            // Both flags are always written, so the destination finds a value under each key even
            // when the defaults were used.
            result.putBoolean("pastPregnancy", this.pastPregnancy)
            result.putBoolean("editPregnancy", this.editPregnancy)
            return result
        }

    override fun toString(): String {
        // The label ToNext is the same one BirthDateToNextArgs prints, so a log line shows which
        // class it came from only by the order of the date fields.
        return "ToNext(startDate=$startDate, birthDate=$birthDate, pastPregnancy=$pastPregnancy, editPregnancy=$editPregnancy)"
    }
}

/*
 * Holds the arguments for the toNext navigation action from the birth-date screen: two optional
 * dates and two flags, packed into a fresh Bundle each time arguments is read. pastPregnancy
 * defaults to true and editPregnancy to false, so a caller passing only the dates gets a past,
 * non-edit entry.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import java.io.Serializable
import org.joda.time.LocalDate

data class BirthDateToNextArgs(val birthDate: LocalDate?, val startDate: LocalDate?, val pastPregnancy:
Boolean = true, val editPregnancy: Boolean = false) : NavDirections {
    override val actionId: Int = ResourceIds.id.toNext

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Joda's LocalDate implements Serializable, so each date is stored by putSerializable,
            // and a null date becomes a null entry under its key.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("birthDate", this.birthDate as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("startDate", this.startDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("startDate", this.startDate as Serializable?)
            }

            // These key strings must match the names the destination reads from the Bundle, so
            // renaming a key on one side breaks the handoff.
            result.putBoolean("pastPregnancy", this.pastPregnancy)
            result.putBoolean("editPregnancy", this.editPregnancy)
            return result
        }

    override fun toString(): String {
        return "ToNext(birthDate=$birthDate, startDate=$startDate, pastPregnancy=$pastPregnancy, editPregnancy=$editPregnancy)"
    }
}

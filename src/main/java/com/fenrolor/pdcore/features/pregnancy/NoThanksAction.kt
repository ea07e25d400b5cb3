/*
 * Describes the noThanks navigation action and packs its values into a Bundle under the keys
 * birthDate, startDate, name and weight each time arguments is read. startDate has a non-null
 * type, so the destination always receives a start date, while the other three may be null.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

data class NoThanksAction(val birthDate: LocalDate?, val startDate: LocalDate, val name: String?, val weight: NavWeight?) : NavDirections {
    override val actionId: Int = ResourceIds.id.noThanks

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Joda's LocalDate implements Serializable, so both dates take the putSerializable
            // branch.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("birthDate", this.birthDate as Serializable?)
            }

            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("startDate", this.startDate as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("startDate", this.startDate as Serializable)
            }

            // name is stored as a plain string, and a null name becomes a null entry under its
            // key.
            result.putString("name", this.name)
            // NavWeight is checked at runtime: it goes through putParcelable if it implements
            // Parcelable, else putSerializable. A type with neither throws
            // UnsupportedOperationException when arguments is read, not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
                result.putParcelable("weight", this.weight as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
                    throw UnsupportedOperationException(NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("weight", this.weight as Serializable?)
            }

            return result
        }

    override fun toString(): String {
        return "NoThanks(birthDate=$birthDate, startDate=$startDate, name=$name, weight=$weight)"
    }
}

/*
 * Navigation directions for the toNext action. A new Bundle is built on every read of arguments
 * and carries the start date, name, birth date, weight and edit flag under fixed keys, which the
 * receiving destination has to read by the same names. Each date or weight goes in as Parcelable
 * when its class implements Parcelable, and as Serializable otherwise. The getter throws
 * UnsupportedOperationException when the class implements neither.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

data class ToNextAction(
    val startDate: LocalDate?,
    val name: String?,
    val birthDate: LocalDate?,
    val weight: NavWeight?,
    val editPregnancy: Boolean = false
) : NavDirections {
    /**
     * Set in the class body, so it is the same for every instance and is left out of the generated
     * equals and hashCode.
     */
    override val actionId: Int = ResourceIds.id.toNext

    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            // Joda's LocalDate implements Serializable but not Parcelable, so this check fails and
            // the value goes through putSerializable. A null start date is stored as a null entry
            // under its key.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("startDate", this.startDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("startDate", this.startDate as Serializable?)
            }
            result.putString("name", this.name)
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("birthDate", this.birthDate as Serializable?)
            }
            // NavWeight takes whichever branch its own declaration supports.
            if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
                result.putParcelable("weight", this.weight as Parcelable?)
            } else {
                if (!Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
                    throw UnsupportedOperationException(NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("weight", this.weight as Serializable?)
            }
            result.putBoolean("editPregnancy", this.editPregnancy)
            return result
        }

    /**
     * Labels the object ToNext after the action, replacing the generated data-class form that uses
     * the class name.
     */
    override fun toString(): String {
        return "ToNext(startDate=" + this.startDate + ", name=" + this.name + ", birthDate=" + this.birthDate +
                ", weight=" + this.weight + ", editPregnancy=" + this.editPregnancy + ')'
    }
}

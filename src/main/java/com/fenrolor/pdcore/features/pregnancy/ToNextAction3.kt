/*
 * Navigation directions for the toNext action, carrying a start date plus an optional name, birth
 * date and weight. Each read of arguments builds a new Bundle. It picks Parcelable or Serializable
 * storage for each type by reflection and throws if a type supports neither.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import java.io.Serializable
import org.joda.time.LocalDate

data class ToNextAction3(
    val startDate: LocalDate,
    val name: String?,
    val birthDate: LocalDate?,
    val weight: NavWeight?,
) : NavDirections {
    /**
     * A fixed action id that the navigation graph maps to a destination.
     */
    override val actionId: Int = R.id.toNext

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Joda's LocalDate implements Serializable but not Parcelable, so this check fails and
            // the putSerializable branch runs; the non-null cast holds because startDate is
            // non-null.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putParcelable("startDate", this.startDate as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putSerializable("startDate", this.startDate as Serializable)
            } else {
                throw UnsupportedOperationException(
                    LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            bundle.putString("name", this.name)
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                // birthDate may be null, and the nullable cast lets null be stored under the key
                // instead of failing.
                bundle.putParcelable("birthDate", this.birthDate as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putSerializable("birthDate", this.birthDate as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // NavWeight implements Serializable, so weight goes through putSerializable, null
            // included.
            if (Parcelable::class.java.isAssignableFrom(NavWeight::class.java)) {
                bundle.putParcelable("weight", this.weight as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(NavWeight::class.java)) {
                bundle.putSerializable("weight", this.weight as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    NavWeight::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            return bundle
        }

    /**
     * Uses the label ToNext rather than the class name.
     */
    override fun toString(): String =
        "ToNext(startDate=$startDate, name=$name, birthDate=$birthDate, weight=$weight)"

}

/*
 * Navigation action to the pregnancy-delete destination that carries the start date as its only
 * argument, stored in a Bundle under the key startDate.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable
import org.joda.time.LocalDate

data class ShowDeletePregnancyAction(
        val startDate: LocalDate
) : NavDirections {

    override val actionId: Int = R.id.showDeletePregnancy

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()


            // Joda's LocalDate implements Serializable but not Parcelable, so the second branch is
            // the one taken and the date is stored serialized; the receiving side must read it
            // back under the same key.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("startDate", this.startDate as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putSerializable("startDate", this.startDate as Serializable)
            } else {
                throw UnsupportedOperationException(LocalDate::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }

            return result
        }

    override fun toString(): String = "ShowDeletePregnancy(startDate=$startDate)"
}

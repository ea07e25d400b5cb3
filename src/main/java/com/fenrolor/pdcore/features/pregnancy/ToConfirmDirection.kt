/*
 * A navigation action to the confirm screen that carries a pregnancy start date, its start method,
 * the embryo age and a progress-hiding flag. ageOfEmbryo defaults to 0 and hideActivityProgress to
 * true. The arguments Bundle is rebuilt on every read, with each value under its property name.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import com.fenrolor.pdcore.R
import java.io.Serializable
import androidx.navigation.NavDirections
import org.joda.time.LocalDate

data class ToConfirmDirection(
    val date: LocalDate,
    val type: PregnancyStartMethod,
    val ageOfEmbryo: Int = 0,
    val hideActivityProgress: Boolean = true
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("ageOfEmbryo", this.ageOfEmbryo)
            // Here the date is non-null, so the cast never yields null. Joda LocalDate is not
            // Parcelable, so the Serializable branch stores it.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                result.putParcelable("date", this.date as Parcelable)
            } else {
                // A type that is neither Parcelable nor Serializable makes every read of arguments
                // throw UnsupportedOperationException.
                if (!Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                    throw UnsupportedOperationException(LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("date", this.date as Serializable)
            }

            // The same check applies to the start method: a Kotlin enum is Serializable and
            // passes, while any other type must implement one of the two interfaces.
            if (Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
                    throw UnsupportedOperationException(PregnancyStartMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("type", this.type as Serializable)
            }

            result.putBoolean("hideActivityProgress", this.hideActivityProgress)
            return result
        }

    /**
     * This is a fixed action id from the navigation resources, and the destination for it is
     * resolved from the nav graph.
     */
    override val actionId: Int = R.id.toConfirm

    /**
     * The output is labelled ToConfirm instead of the data class's own name.
     */
    override fun toString(): String {
        return "ToConfirm(date=$date, type=$type, ageOfEmbryo=$ageOfEmbryo, hideActivityProgress=$hideActivityProgress)"
    }
}

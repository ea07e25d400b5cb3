/*
 * Carries the chosen date, start method, embryo age and progress flag to the confirm destination
 * as a NavDirections value. The arguments getter builds a fresh Bundle on each read, storing each
 * non-primitive value as Parcelable if its class allows, otherwise as Serializable, and throwing
 * when it is neither. Equality, hashing and text form cover all four fields, so two directions
 * with the same values compare equal.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable
import org.joda.time.LocalDate

data class LastPeriodToConfirmDirection(
    val date: LocalDate,
    val type: PregnancyStartMethod,
    val ageOfEmbryo: Int = 0,
    val hideActivityProgress: Boolean = true
) : NavDirections {

    /**
     * Every instance targets the same toConfirm action; only the arguments differ.
     */
    override val actionId: Int = R.id.toConfirm
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("ageOfEmbryo", this.ageOfEmbryo)
            // The check is on the declared class, not the value, so the branch taken is the same
            // for every instance.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putParcelable("date", this.date as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putSerializable("date", this.date as Serializable)
            } else {
                // Raised on each read of arguments if the date class is neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(
                    LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
                bundle.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PregnancyStartMethod::class.java)) {
                bundle.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PregnancyStartMethod::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            bundle.putBoolean("hideActivityProgress", this.hideActivityProgress)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is LastPeriodToConfirmDirection) {
            return false
        } else {
            if (this.date != other.date) {
                return false
            } else if (this.type != other.type) {
                return false
            } else if (this.ageOfEmbryo != other.ageOfEmbryo) {
                return false
            } else {
                return this.hideActivityProgress == other.hideActivityProgress
            }
        }
    }

    override fun hashCode(): Int {
        var result = this.date.hashCode()
        result = 31 * result + this.type.hashCode()
        // Each step multiplies the running result by 31 before adding the next field, so the order
        // of fields changes the hash.
        result = 31 * result + this.ageOfEmbryo
        result = 31 * result + this.hideActivityProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToConfirm(date=" + this.date + ", type=" + this.type + ", ageOfEmbryo=" + this.ageOfEmbryo + ", hideActivityProgress=" + this.hideActivityProgress + ")"
    }
}

/*
 * Navigation action to the confirm screen produced by EmbryoTransferFragmentDirections.toConfirm,
 * holding the date, start method, embryo age and progress flag. Reading arguments builds a new
 * Bundle each time; the date and type go in as Parcelable when their classes implement it, else as
 * Serializable, and an UnsupportedOperationException is thrown if neither applies. Value equality
 * and the hash use all four fields.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import java.io.Serializable
import org.joda.time.LocalDate

data class ToConfirmDirection2(
    val date: LocalDate,
    val type: PregnancyStartMethod,
    val ageOfEmbryo: Int = 0,
    val hideActivityProgress: Boolean = true
) : NavDirections {

    /**
     * Fixed for all instances, so only the bundle tells two confirm actions apart.
     */
    override val actionId: Int = R.id.toConfirm
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putInt("ageOfEmbryo", this.ageOfEmbryo)
            // isAssignableFrom tests the class itself, so the same branch is taken for every
            // value, and the cast that follows matches the check that passed.
            if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putParcelable("date", this.date as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
                bundle.putSerializable("date", this.date as Serializable)
            } else {
                throw UnsupportedOperationException(
                    LocalDate::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Same Parcelable-then-Serializable choice for the start method, decided by its class
            // alone.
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
        } else if (other !is ToConfirmDirection2) {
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
        // Example: for fields d, t, a, h the result is ((d*31 + t)*31 + a)*31 + h, with d, t and h
        // from each field's own hashCode.
        var result = this.date.hashCode()
        result = 31 * result + this.type.hashCode()
        result = 31 * result + this.ageOfEmbryo
        result = 31 * result + this.hideActivityProgress.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToConfirm(date=" + this.date + ", type=" + this.type + ", ageOfEmbryo=" + this.ageOfEmbryo + ", hideActivityProgress=" + this.hideActivityProgress + ")"
    }
}

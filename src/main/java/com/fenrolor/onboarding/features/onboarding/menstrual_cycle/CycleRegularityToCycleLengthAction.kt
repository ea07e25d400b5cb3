/*
 * Describes the navigation step from the cycle-regularity screen to the cycle-length screen with
 * two arguments, a CycleLengthRegularity and an Int maxLength. Each read of arguments builds a new
 * Bundle holding both under fixed keys. equals, hashCode and toString all cover both fields, so
 * actions that differ only in maxLength are not equal.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import java.io.Serializable

class CycleRegularityToCycleLengthAction(
    val cycleLengthRegularity: CycleLengthRegularity,
    val maxLength: Int
) : NavDirections {
    override val actionId: Int = R.id.action_cycleRegularityFragment_to_cycleLengthFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // As an enum, CycleLengthRegularity is Serializable but not Parcelable, so the value
            // is always stored with putSerializable.
            if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                result.putParcelable("cycleLengthRegularity", this.cycleLengthRegularity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                result.putSerializable("cycleLengthRegularity", this.cycleLengthRegularity as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CycleLengthRegularity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putInt("maxLength", this.maxLength)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CycleRegularityToCycleLengthAction) return false

        if (cycleLengthRegularity != other.cycleLengthRegularity) return false
        if (maxLength != other.maxLength) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cycleLengthRegularity.hashCode()
        // Combines the two fields with a multiplier of 31: with a regularity hash h and maxLength
        // 28 the result is 31 * h + 28, wrapping on Int overflow.
        result = 31 * result + maxLength
        return result
    }

    override fun toString(): String {
        return "ActionCycleRegularityFragmentToCycleLengthFragment(cycleLengthRegularity=$cycleLengthRegularity, maxLength=${maxLength})"
    }
}

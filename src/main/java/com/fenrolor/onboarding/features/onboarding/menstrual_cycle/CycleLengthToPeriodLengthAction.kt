/*
 * Describes the navigation step to the period-length screen and carries one CycleLengthRegularity
 * value as its argument. Each read of arguments builds a new Bundle. Equality and hashing depend
 * only on that value, so two actions built from the same constant are equal.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import java.io.Serializable

class CycleLengthToPeriodLengthAction(
    val cycleLengthRegularity: CycleLengthRegularity
) : NavDirections {
    override val actionId: Int = R.id.action_cycleLengthFragment_to_periodLengthFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Kotlin enums extend java.lang.Enum, which is Serializable but not Parcelable, so for
            // CycleLengthRegularity this check fails and the Serializable branch below stores the
            // value. The exception branch cannot be reached while the type stays an enum.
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
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CycleLengthToPeriodLengthAction) return false

        if (cycleLengthRegularity != other.cycleLengthRegularity) return false
        return true
    }

    override fun hashCode(): Int {
        return cycleLengthRegularity.hashCode()
    }

    override fun toString(): String {
        return "ActionCycleLengthFragmentToPeriodLengthFragment(cycleLengthRegularity=$cycleLengthRegularity)"
    }
}

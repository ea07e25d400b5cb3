/*
 * Describes the navigation action that moves from the cycle-length screen back to itself, carrying
 * a regularity value and a maximum length. Each read of arguments builds a new Bundle: the
 * regularity goes under the key "cycleLengthRegularity" as Parcelable or Serializable, by
 * whichever interface its class implements, and maxLength goes in as an Int.
 */
package com.fenrolor.onboarding.features.onboarding.menstrual_cycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.enums.CycleLengthRegularity
import java.io.Serializable

data class ActionCycleLengthFragmentSelf(
    val cycleLengthRegularity: CycleLengthRegularity,
    val maxLength: Int
) : NavDirections {
    override val actionId: Int = R.id.action_cycleLengthFragment_self

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                result.putParcelable("cycleLengthRegularity", this.cycleLengthRegularity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CycleLengthRegularity::class.java)) {
                result.putSerializable("cycleLengthRegularity", this.cycleLengthRegularity as Serializable)
            }
            result.putInt("maxLength", this.maxLength)
            return result
        }
}

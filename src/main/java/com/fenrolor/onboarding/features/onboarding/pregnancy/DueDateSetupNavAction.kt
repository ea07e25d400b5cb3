/*
 * Describes the navigation action from the due-date screen to the due-date setup screen, carrying
 * one DueDateType argument. The argument is packed into a fresh Bundle each time arguments is
 * read. Equality, hashing and the text form all depend only on that value, so two actions with the
 * same type compare equal.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.data.enums.DueDateType
import java.io.Serializable

class DueDateSetupNavAction(
    dueDateType: DueDateType,
) : NavDirections {

    private val _dueDateType: DueDateType = dueDateType
    override val actionId: Int = R.id.action_dueDateFragment_to_dueDateSetupFragment

    /**
     * @return this action's arguments packed into a [Bundle]
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked before Serializable. DueDateType is an enum, since it has
        // values(), and Java enums are Serializable. So unless it also implements Parcelable, the
        // value is stored with putSerializable under the key dueDateType.
        if (Parcelable::class.java.isAssignableFrom(DueDateType::class.java)) {
            result.putParcelable("dueDateType", _dueDateType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DueDateType::class.java)) {
            result.putSerializable("dueDateType", _dueDateType)
        } else {
            throw UnsupportedOperationException(DueDateType::class.java.getName() +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    val dueDateType: DueDateType
        get() = _dueDateType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DueDateSetupNavAction) return false
        if (_dueDateType != other._dueDateType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return _dueDateType.hashCode()
    }

    override fun toString(): String {
        return "ActionDueDateFragmentToDueDateSetupFragment(dueDateType=" + dueDateType + ")"
    }
}

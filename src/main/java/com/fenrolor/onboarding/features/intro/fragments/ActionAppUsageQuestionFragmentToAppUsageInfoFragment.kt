/*
 * Navigation action from the app-usage question screen to the app-usage info screen, carrying the
 * chosen AppUsageReason. actionId picks the route and arguments hands the reason over under the
 * key "appUsage". Equality and hash look only at that reason, so two actions with the same reason
 * compare equal.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import java.io.Serializable

class ActionAppUsageQuestionFragmentToAppUsageInfoFragment(
    val appUsage: AppUsageReason
) : NavDirections {
    override val actionId: Int = R.id.action_appUsageQuestionFragment_to_appUsageInfoFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The bundle is rebuilt on every read. The reason is stored as Parcelable if its class
            // implements it, otherwise as Serializable, and if it is neither the bundle comes back
            // empty.
            if (Parcelable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
                result.putParcelable("appUsage", this.appUsage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AppUsageReason::class.java)) {
                result.putSerializable("appUsage", this.appUsage as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionAppUsageQuestionFragmentToAppUsageInfoFragment) return false
        if (appUsage != other.appUsage) return false

        return true
    }

    override fun hashCode(): Int {
        return appUsage.hashCode()
    }

    override fun toString(): String {
        return "ActionAppUsageQuestionFragmentToAppUsageInfoFragment(appUsage=$appUsage)"
    }
}

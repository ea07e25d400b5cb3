/*
 * Function object that returns a non-null usage reason unchanged and replaces null with a new
 * value holding the id of UsageReason.TRACK_MY_CYCLE.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UsageReason
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthUsageReason

internal object UsageReasonOrDefault : (UserInfoReproductiveHealthUsageReason?) -> UserInfoReproductiveHealthUsageReason {
    override fun invoke(reason: UserInfoReproductiveHealthUsageReason?): UserInfoReproductiveHealthUsageReason {
        return reason ?: UserInfoReproductiveHealthUsageReason(UsageReason.TRACK_MY_CYCLE.id)
    }
}

/*
 * Function object returning the usageReason string of its argument, or null when the argument is
 * null.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthUsageReason

internal object UsageReasonSelector: (UserInfoReproductiveHealthUsageReason?) -> String? {
    override fun invoke(it: UserInfoReproductiveHealthUsageReason?): String? {
        return it?.usageReason
    }
}

/*
 * Function object that returns a non-null cycle/period length value as it is and replaces null
 * with a new one built from the constructor arguments 28 and 5.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCyclePeriodLength

internal object CyclePeriodLengthOrDefault : (UserInfoReproductiveHealthCyclePeriodLength?) -> UserInfoReproductiveHealthCyclePeriodLength {
    override fun invoke(length: UserInfoReproductiveHealthCyclePeriodLength?): UserInfoReproductiveHealthCyclePeriodLength {
        return length ?: UserInfoReproductiveHealthCyclePeriodLength(28, 5)
    }
}

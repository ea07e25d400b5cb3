/*
 * Reads weightInKg from a profile; a null profile gives null.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.UserInfoProfile

object WeightInKgGetter : (UserInfoProfile?) -> Double? {
    override fun invoke(userInfoProfile: UserInfoProfile?): Double? =
        userInfoProfile?.weightInKg
}

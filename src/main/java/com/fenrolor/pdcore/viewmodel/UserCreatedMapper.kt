/*
 * Maps a profile to its userCreated value, or "" when either is missing.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.UserInfoProfile

object UserCreatedMapper : (UserInfoProfile?) -> String {
    override fun invoke(profile: UserInfoProfile?): String = profile?.userCreated ?: ""
}

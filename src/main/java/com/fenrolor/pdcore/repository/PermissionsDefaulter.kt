/*
 * Supplies permissions when none are stored. The fallback comes from
 * userInfoRepository.setDefaultPermissions(), which is called only when the incoming value is
 * null.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoPermissions

internal class PermissionsDefaulter(private val userInfoRepository: UserInfoRepositoryImpl) :
    (UserInfoPermissions?) -> UserInfoPermissions {

    override fun invoke(permissions: UserInfoPermissions?): UserInfoPermissions =
        permissions ?: userInfoRepository.setDefaultPermissions()
}

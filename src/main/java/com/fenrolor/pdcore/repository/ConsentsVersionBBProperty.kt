/*
 * Function object returning the consentsVersionBB field of a non-null UserInfoPermissions, for use
 * wherever a selector function is expected.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoPermissions

internal object ConsentsVersionBBProperty : (UserInfoPermissions) -> Int {
    override fun invoke(permissions: UserInfoPermissions): Int {
        return permissions.consentsVersionBB
    }
}

/*
 * Function object returning the consentsVersionPD field of a non-null UserInfoPermissions, for use
 * wherever a selector function is expected.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoPermissions

internal object ConsentsVersionPDProperty : (UserInfoPermissions) -> Int{
    override fun invoke(permissions: UserInfoPermissions): Int {
        return permissions.consentsVersionPD
    }
}

/*
 * Function object returning the newsletter flag of its argument, or null when the argument is
 * null.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoPermissions

internal object NewsletterSelector: (UserInfoPermissions?) -> Boolean? {
    override fun invoke(it: UserInfoPermissions?): Boolean? {
        return it?.newsletter
    }
}

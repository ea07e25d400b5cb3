/*
 * Reads user data's period encryption flag, treating null data or flag as false.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserData

internal object PeriodEncryptedOrFalse : (UserData?) -> Boolean {
    override fun invoke(userData: UserData?) =
        userData?.periodDataEncrypted ?: false
}

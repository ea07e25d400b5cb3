/*
 * Extracts user data's period encryption flag, or null when data is null.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserData

object PeriodEncryptedFlag: (UserData?) -> Boolean? {
    override fun invoke(data: UserData?): Boolean? {
        return data?.periodDataEncrypted
    }
}

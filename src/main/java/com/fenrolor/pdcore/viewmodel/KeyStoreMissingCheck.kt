/*
 * Function object that decides whether a new password is needed by looking up, in the key store,
 * the key alias supplied by the view model's Firestore service, but only when the flag is true.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.utils.Encryption
import tb.c_2

// True when the encryption flag is set but the key store key is missing.
class KeyStoreMissingCheck(private val viewModel: EncryptionViewModel) : (Boolean?) -> Boolean {
    override fun invoke(flag: Boolean?): Boolean {
        // Stays false for a null or false flag, so only a set flag combined with a missing key
        // yields true.
        var needNewPassword = false
        c_2.a.k("Encryption")
        c_2.a.a("Flag: $flag")
        if (flag == true) {
            val exists =
                Encryption.existsKeyStoreKey(viewModel.firestoreService.keyAlias())
            c_2.a.k("Encryption")
            c_2.a.a("Key exists: $exists")
            if (!exists) {
                needNewPassword = true
            }
        } else {
            c_2.a.k("Encryption")
            c_2.a.a("Flag is not set!")
        }
        return needNewPassword
    }
}

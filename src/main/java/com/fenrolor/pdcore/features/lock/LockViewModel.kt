/*
 * Passes passcode queries and changes to PasscodeLockRepository for the lock screens. Only the
 * validity check adds its own rule on top.
 */
package com.fenrolor.pdcore.features.lock

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.fenrolor.pdcore.repository.PasscodeLockRepository

class LockViewModel(val passcodeLockRepository: PasscodeLockRepository) : ViewModel() {

    fun checkIfPassCodeLockIsEnabled(): Boolean {
        return passcodeLockRepository.hasPasscode()
    }

    fun checkIfPasscodeIsValid(passcode: String): Boolean {
        // Only exactly four digits reach the repository. For example, "123" or "12a4" return false
        // without a lookup.
        return if (TextUtils.isDigitsOnly(passcode) && passcode.length == 4) {
            passcodeLockRepository.isPasscodeValid(passcode)
        } else {
            false
        }
    }

    fun removePasscode() {
        passcodeLockRepository.removePasscode()
    }

    fun setPasscode(
        passcode: String,
    ) {
        // Saved as given, without the four-digit check applied in checkIfPasscodeIsValid.
        passcodeLockRepository.savePasscode(passcode)
    }
}

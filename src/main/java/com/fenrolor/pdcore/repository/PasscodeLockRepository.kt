/*
 * Declares storing, checking, replacing and removing a single passcode; updatePasscode takes the
 * old one and returns a Boolean.
 */
package com.fenrolor.pdcore.repository

interface PasscodeLockRepository {

    fun hasPasscode(): Boolean

    fun savePasscode(passcode: String)

    fun isPasscodeValid(passcode: String): Boolean

    fun updatePasscode(oldPasscode: String, newPasscode: String): Boolean

    fun removePasscode()

}

/*
 * Handles the boolean result of encryption setup. On true it notifies the hosting activity, if
 * that activity is an EncryptionNavigator, and then pops the back stack; null or false shows the
 * fragment's error.
 */
package com.fenrolor.pdcore.features.encryption

import androidx.navigation.fragment.NavHostFragment

class EncryptionSetupResultLambda(private val fragment: EncryptionPasswordEntryFragment) : (Boolean?) -> Unit {

    override fun invoke(success: Boolean?) {
        if (success == true) {
            (fragment.requireActivity() as? EncryptionNavigator)?.onEncryptionSetupCompleted()
            NavHostFragment.findNavController(fragment).popBackStack()
        } else {
            fragment.showError()
        }
    }
}

package com.fenrolor.pdcore.features.encryption

import H0.n_2

class EncryptionSetupResultLambda(private val fragment: EncryptionPasswordEntryFragment) : (Boolean?) -> Unit {

    override fun invoke(success: Boolean?) {
        // A null result counts as failure and shows the error.
        if (success == true) {
            (fragment.requireActivity() as? EncryptionNavigator)?.onEncryptionSetupCompleted()
            n_2.m(fragment).p()
        } else {
            fragment.showError()
        }
    }
}

/*
 * Turns each encryption state from the view model into changes on the in-progress screen.
 * Decrypting phases set a decrypting caption and show an explanation, encrypting phases set an
 * encrypting caption and hide it. The two success states and the failure state are handed back to
 * the fragment. Any other state leaves the screen unchanged, because the when has no else branch.
 */
package com.fenrolor.pdcore.features.encryption

import android.view.View
import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel

internal class EncryptionStateObserver(private val fragment: EncryptionInProgressFragment) :
    (EncryptionViewModel.EncryptionState) -> Unit {

    /**
     * Reads fragment.binding, so it must only run while the fragment's view exists.
     */
    override fun invoke(state: EncryptionViewModel.EncryptionState) {
        when {
            state == EncryptionViewModel.EncryptionState.Decrypting || state == EncryptionViewModel.EncryptionState.DecryptionCleanUp -> {
                fragment.binding.caption.text = fragment.getString(ResourceIds.string.pd_core_decrypting_data)
                fragment.binding.explanation.visibility = View.VISIBLE
                fragment.binding.explanation.text =
                    fragment.getString(ResourceIds.string.pd_core_decrypting_data_explanation)
            }
            state == EncryptionViewModel.EncryptionState.EncryptionCleanUp || state == EncryptionViewModel.EncryptionState.Encrypting -> {
                fragment.binding.caption.text = fragment.getString(ResourceIds.string.pd_core_encrypting_data)
                fragment.binding.explanation.visibility = View.GONE
            }
            // The flag tells the fragment whether the finished operation was encryption (true) or
            // decryption (false).
            state == EncryptionViewModel.EncryptionState.SuccessfullyEncrypted -> fragment.onSuccessful(true)
            state == EncryptionViewModel.EncryptionState.SuccessfullyDecrypted -> fragment.onSuccessful(false)
            state == EncryptionViewModel.EncryptionState.Failed -> fragment.onFailure()
        }
    }
}

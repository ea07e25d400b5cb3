/*
 * Suspend function object that posts Decrypting, decrypts every stored period through the
 * repository, then hands off to afterPeriodDecryption on success or posts Failed when decryptAll
 * returns false.
 */
package com.fenrolor.pdcore.viewmodel

import kotlinx.coroutines.CoroutineScope

class DecryptPeriodsCoroutine(private val viewModel: EncryptionViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getEncryptionProcessState().postValue(EncryptionViewModel.EncryptionState.Decrypting)
        val result = viewModel.periodRepository.decryptAll()
        if (result) {
            viewModel.afterPeriodDecryption()
        } else if (!result) {
            viewModel.getEncryptionProcessState().postValue(EncryptionViewModel.EncryptionState.Failed)
        }
    }
}

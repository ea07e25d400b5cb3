/*
 * Marks encryption as running, then asks the period repository to encrypt everything and either
 * continues with afterPeriodEncryption or posts Failed when that returns false.
 */
package com.fenrolor.pdcore.viewmodel

suspend fun EncryptionViewModel.encryptAllCoroutine() {
    getEncryptionProcessState().postValue(EncryptionViewModel.EncryptionState.Encrypting)
    if (periodRepository.encryptAll()) {
        afterPeriodEncryption()
    } else {
        getEncryptionProcessState().postValue(EncryptionViewModel.EncryptionState.Failed)
    }
}

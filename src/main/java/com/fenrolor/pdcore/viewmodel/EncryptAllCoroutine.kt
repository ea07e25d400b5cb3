package com.fenrolor.pdcore.viewmodel

/**
 * Encrypting is posted before the repository runs; afterPeriodEncryption handles success.
 */
suspend fun EncryptionViewModel.encryptAllCoroutine() {
    encryptionProcessState.postValue(EncryptionViewModel.EncryptionState.Encrypting)
    if (periodRepository.encryptAll()) {
        afterPeriodEncryption()
    } else {
        encryptionProcessState.postValue(EncryptionViewModel.EncryptionState.Failed)
    }
}

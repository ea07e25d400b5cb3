/*
 * Converts a nullable encryption flag into an EncryptionStatus, logs the flag and posts the status
 * to the given MediatorLiveData.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.MediatorLiveData
import timber.log.Timber

class EncryptionStatusSetter(
    private val mutableLiveData: MediatorLiveData<EncryptionStatus>
): (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        Timber.d("Encryption flag set to: $it")
        val status = when (it) {
            null -> EncryptionStatus.NotEncrypted
            false -> EncryptionStatus.NotEncrypted
            true -> EncryptionStatus.Encrypted
        }
        // postValue may be called from any thread.
        mutableLiveData.postValue(status)
    }
}

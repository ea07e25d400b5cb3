/*
 * Suspend function object that clears the deletion flag through the view model's settings
 * repository and reports the outcome as a DeleteStatus on the given LiveData.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.firebase.FirebaseException
import kotlinx.coroutines.CoroutineScope

class ClearDeletionFlagCoroutine(
    private val viewModel: ReproductiveHealthViewModel,
    private val result: MutableLiveData<ReproductiveHealthViewModel.DeleteStatus>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.settingsRepository.clearDeletionFlag()
            result.postValue(ReproductiveHealthViewModel.DeleteStatus.DeletionComplete)
        } catch (e: FirebaseException) {
            result.postValue(ReproductiveHealthViewModel.DeleteStatus.Failed)
        }
    }
}

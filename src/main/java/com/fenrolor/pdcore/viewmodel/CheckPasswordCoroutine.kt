/*
 * Suspend function object that asks the view model to generate a key from the given password and
 * posts whether that succeeded, as a Boolean, to the supplied LiveData.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

class CheckPasswordCoroutine(
    private val viewModel: EncryptionViewModel,
    private val password: String,
    private val result: MutableLiveData<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val generationResult = viewModel.generateKeyIfPasswordIsCorrect(password)
        result.postValue(generationResult)
    }
}

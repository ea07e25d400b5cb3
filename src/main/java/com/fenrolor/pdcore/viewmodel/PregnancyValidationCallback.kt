/*
 * Completion handler that posts its fixed validation result, wrapped in a ValueWrapper, to the
 * mediator, ignoring any throwable it receives.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.fenrolor.pdcore.utils.ValueWrapper

internal class PregnancyValidationCallback(
    private val result: MediatorLiveData<ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>>,
    private val validationResult: ReproductiveHealthViewModel.PregnancyResult
) : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        result.postValue(ValueWrapper(validationResult))
    }
}

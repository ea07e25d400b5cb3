/*
 * Checks a new pregnancy against the list emitted by a LiveData source. An overlap posts
 * OVERLAPPING to the result at once. Otherwise the pregnancy is saved in the view model's scope,
 * and VALID is posted when that job completes.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.ValueWrapper
import kotlinx.coroutines.launch

internal class PregnancyOverlapValidator(
    private val result: MediatorLiveData<ValueWrapper<ReproductiveHealthViewModel.PregnancyResult>>,
    private val source: LiveData<List<Pregnancy>>,
    private val pregnancy: Pregnancy,
    private val viewModel: ReproductiveHealthViewModel
) : (List<Pregnancy>) -> Unit {

    override fun invoke(list: List<Pregnancy>) {
        // Detaches the source first, so this check runs for one emission only.
        result.removeSource(source)

        // An existing pregnancy overlaps if it starts before this one ends and has not ended before this one starts
        val pregnancyResult = list
            .filter {
                // With no end date, the due date bounds the new pregnancy. For a new one from 1
                // Mar to 1 Dec, an existing one from 1 Jan to 15 Mar overlaps, one that ended 28
                // Feb does not, and one still open that started before 1 Dec does.
                return@filter it.startDate <= (pregnancy.endDate ?: pregnancy.dueDate)
                        && (it.endDate == null || it.endDate >= pregnancy.startDate)
            }
            .isNotEmpty()
            .run {
                when {
                    this -> ReproductiveHealthViewModel.PregnancyResult.OVERLAPPING
                    else -> ReproductiveHealthViewModel.PregnancyResult.VALID
                }
            }

        // The completion handler ignores its throwable, so VALID is posted even if the save fails
        // or is cancelled.
        if (pregnancyResult == ReproductiveHealthViewModel.PregnancyResult.VALID) {
            viewModel.viewModelScope.launch {
                viewModel.savePregnancyCoroutine(pregnancy)
            }.invokeOnCompletion(PregnancyValidationCallback(result, pregnancyResult))
        } else {
            result.postValue(ValueWrapper(pregnancyResult))
        }
    }
}

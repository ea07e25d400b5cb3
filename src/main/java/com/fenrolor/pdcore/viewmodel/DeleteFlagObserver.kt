/*
 * Function object that maps a nullable delete-request flag onto the given MediatorLiveData: null
 * resets it to Default, false posts DeleteInProgress, and true leaves the update to the view
 * model's onDataDeleted.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.MediatorLiveData

class DeleteFlagObserver(
    private val status: MediatorLiveData<ReproductiveHealthViewModel.DeleteStatus>,
    val viewModel: ReproductiveHealthViewModel
) : (Boolean?) -> Unit {
    override fun invoke(deleteRequested: Boolean?) {
        if (deleteRequested == null) {
            status.postValue(ReproductiveHealthViewModel.DeleteStatus.Default)
        } else if (deleteRequested == true) {
            viewModel.onDataDeleted(status)
        } else if (deleteRequested == false) {
            status.postValue(ReproductiveHealthViewModel.DeleteStatus.DeleteInProgress)
        }
    }
}

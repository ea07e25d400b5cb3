package com.fenrolor.onboarding.core.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model observed by [BaseActivity]: the progress streams and the reported errors.
 */
abstract class BaseViewModel : ViewModel() {
    val isLoadingNonCancelable: MutableLiveData<Boolean>? = MutableLiveData()
    val isLoading: MutableLiveData<Boolean>? = MutableLiveData()
    val errorHandler: MutableLiveData<Any?>? = MutableLiveData()
}

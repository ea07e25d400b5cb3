/*
 * Pushes each non-null value into the mediator with setValue and ignores nulls.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.MediatorLiveData

class MediatorValueForwarder(
    private val mediatorLiveData: MediatorLiveData<Any>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        value?.let {
            mediatorLiveData.setValue(it)
        }
    }
}

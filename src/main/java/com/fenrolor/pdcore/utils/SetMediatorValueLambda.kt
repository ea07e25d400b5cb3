/*
 * Forwards each received value into the mediator through setValue, which LiveData requires on the
 * main thread.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.MediatorLiveData

internal class SetMediatorValueLambda(private val mediatorLiveData: MediatorLiveData<Any?>) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        mediatorLiveData.setValue(it)
    }
}

/*
 * Publishes each value to the mediator. On the first call it also detaches and forgets the
 * starting source, so later calls only set the value.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class PublishStartingDataLambda(private val startingData: kotlin.jvm.internal.Ref.ObjectRef<LiveData<*>?>, private val finalLiveData: MediatorLiveData<Any?>) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The reference is cleared here, so removeSource runs at most once per reference.
        if (startingData.element != null) {
            finalLiveData.removeSource(startingData.element!!)
            startingData.element = null
        }
        finalLiveData.setValue(it)
    }
}

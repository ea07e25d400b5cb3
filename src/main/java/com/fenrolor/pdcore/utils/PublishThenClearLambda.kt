/*
 * Publishes a value and then detaches the starting source from the mediator.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

internal class PublishThenClearLambda(private val finalLiveData: MediatorLiveData<Any?>, private val startingData: kotlin.jvm.internal.Ref.ObjectRef<LiveData<*>?>) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        finalLiveData.setValue(it)
        // startingData must still hold a source here, since a null element makes `!!` throw.
        finalLiveData.removeSource(startingData.element!!)
        startingData.element = null
    }
}

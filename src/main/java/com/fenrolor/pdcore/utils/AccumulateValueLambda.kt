/*
 * Folds each incoming value into a running result and publishes it. The shared reference keeps the
 * running result between calls, and the accumulator combines it with the new value before the
 * mediator is set.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.MediatorLiveData

internal class AccumulateValueLambda(
    private val accumulatedValue: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val accumulator: (Any?, Any) -> Any?,
    private val thisApply: MediatorLiveData<Any?>
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // With a summing accumulator and a starting value of 0, the inputs 2 and then 3 publish 2
        // and then 5.
        accumulatedValue.element = accumulator(accumulatedValue.element, it)
        thisApply.setValue(accumulatedValue.element)
    }
}

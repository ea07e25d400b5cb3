/*
 * Records each incoming value as the first of five sources, then passes every flag, value cell,
 * the combine function and finalLiveData to combineLatestNullableSubmit. The flags and values are
 * shared Ref cells, so anything else holding the same cells sees this update.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.internal.Ref

class LatestCombineEmitter(
    private val firstEmitted: Ref.BooleanRef,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val secondEmitted: Ref.BooleanRef,
    private val thirdEmitted: Ref.BooleanRef,
    private val fourthEmitted: Ref.BooleanRef,
    private val fifthEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: (Any?, Any?, Any?, Any?, Any?) -> Any?,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val thirdValue: Ref.ObjectRef<Any?>,
    private val fourthValue: Ref.ObjectRef<Any?>,
    private val fifthValue: Ref.ObjectRef<Any?>
) : Function1<Any?, Unit> {
    override operator fun invoke(`it`: Any?) {
        emit(`it`)
    }

    fun emit(`it`: Any?) {
        firstEmitted.element = true
        firstValue.element = `it`
        // Arguments go in a different order from the constructor's: the five flags, then
        // finalLiveData and the function, then the five values.
        combineLatestNullableSubmit(
            firstEmitted, secondEmitted, thirdEmitted, fourthEmitted,
            fifthEmitted, finalLiveData, combineFunction, firstValue, secondValue, thirdValue, fourthValue,
            fifthValue
        )
    }
}

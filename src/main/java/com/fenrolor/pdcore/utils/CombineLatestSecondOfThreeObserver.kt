/*
 * Records each emission of the second of three sources in flag and value holders, then passes
 * every holder to combineLatestNullableSubmit, which decides whether to publish to finalLiveData.
 * Ref holders let several observers share one mutable state when given the same instances.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.internal.Ref

internal class CombineLatestSecondOfThreeObserver(
    private val secondEmitted: Ref.BooleanRef,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val firstEmitted: Ref.BooleanRef,
    private val thirdEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: (Any?, Any?, Any?) -> Any,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val thirdValue: Ref.ObjectRef<Any?>
) : (Any?) -> Unit {

    override fun invoke(element: Any?) {
        // Flag and value are set first so the submit step sees this emission.
        secondEmitted.element = true
        secondValue.element = element
        combineLatestNullableSubmit(
            firstEmitted,
            secondEmitted,
            thirdEmitted,
            finalLiveData,
            combineFunction,
            firstValue,
            secondValue,
            thirdValue
        )
    }
}

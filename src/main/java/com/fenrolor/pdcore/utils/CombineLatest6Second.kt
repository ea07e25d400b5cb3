/*
 * Handles emissions from the second of six sources. Each call marks that source as emitted, stores
 * its value in a shared Ref box and calls combineLatestNullableSubmit2 with every flag,
 * finalLiveData, the combining function and every value. The other five boxes are read here but
 * never written, so objects sharing these Refs all see one state.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.Ref

// Stores the second source's latest value and resubmits the combination of six sources.
class CombineLatest6Second(
    private val secondEmitted: Ref.BooleanRef,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val firstEmitted: Ref.BooleanRef,
    private val thirdEmitted: Ref.BooleanRef,
    private val fourthEmitted: Ref.BooleanRef,
    private val fifthEmitted: Ref.BooleanRef,
    private val sixthEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val thirdValue: Ref.ObjectRef<Any?>,
    private val fourthValue: Ref.ObjectRef<Any?>,
    private val fifthValue: Ref.ObjectRef<Any?>,
    private val sixthValue: Ref.ObjectRef<Any?>
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) = onValue(p1)
    fun onValue(value: Any?) {
        // This flag is written before the value and both are written before the submit, so the
        // call never sees a new value with a stale flag. invoke(null) still sets the flag to true.
        secondEmitted.element = true
        secondValue.element = value
        // The flags come first from first to sixth, then the target and the function, then the
        // values in the same order. Reordering them would misalign the sources.
        combineLatestNullableSubmit2(
            firstEmitted,
            secondEmitted,
            thirdEmitted,
            fourthEmitted,
            fifthEmitted,
            sixthEmitted,
            finalLiveData,
            combineFunction,
            firstValue,
            secondValue,
            thirdValue,
            fourthValue,
            fifthValue,
            sixthValue
        )
    }
}

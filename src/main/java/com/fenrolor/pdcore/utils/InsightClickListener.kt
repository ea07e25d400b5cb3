/*
 * A callback for the third of three sources. It records that the third source has emitted and
 * stores its value in Ref holders, which are shared by reference. It then hands all three flags
 * and values, the target S_2 and the combine function to combineLatestNullableSubmit.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.internal.Ref

class InsightClickListener(
    private val thirdEmitted: Ref.BooleanRef,
    private val thirdValue: Ref.ObjectRef<Any?>,
    private val firstEmitted: Ref.BooleanRef,
    private val secondEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: Function3<Any?, Any?, Any?, Any?>,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val secondValue: Ref.ObjectRef<Any?>,
) : Function1<Any?, Unit> {

    override fun invoke(element: Any?) {
        onThirdValue(element)
    }

    fun onThirdValue(element: Any?) {
        // The flag and value are written before the submit call, so that call sees this element as
        // the latest third value.
        thirdEmitted.element = true
        thirdValue.element = element

        combineLatestNullableSubmit(
            firstEmitted,
            secondEmitted,
            thirdEmitted,
            finalLiveData,
            combineFunction,
            firstValue,
            secondValue,
            thirdValue,
        )
    }
}

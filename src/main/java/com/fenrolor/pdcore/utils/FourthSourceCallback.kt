/*
 * Observer callback for the fourth source of a four-way combine. It marks the fourth source as
 * emitted, stores its latest value, and asks combineLatestNullableSubmit to recompute
 * finalLiveData from all four slots. The flags and values live in caller-owned Ref holders, so
 * this object keeps no state of its own.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

class FourthSourceCallback(
    private val fourthEmitted: Ref.BooleanRef,
    private val fourthValue: Ref.ObjectRef<Any?>,
    private val firstEmitted: Ref.BooleanRef,
    private val secondEmitted: Ref.BooleanRef,
    private val thirdEmitted: Ref.BooleanRef,
    private val finalLiveData: MediatorLiveData<Any>,
    private val combineFunction: Function4<Any, Any, Any, Any, Any>,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val thirdValue: Ref.ObjectRef<Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(fourthNew: Any?) {
        // The flag is set before the submit, so the submit sees this source as emitted.
        fourthEmitted.element = true
        fourthValue.element = fourthNew
        combineLatestNullableSubmit<Any, Any, Any, Any, Any>(
            firstEmitted,
            secondEmitted,
            thirdEmitted,
            fourthEmitted,
            finalLiveData,
            combineFunction,
            firstValue,
            secondValue,
            thirdValue,
            fourthValue,
        )
    }
}

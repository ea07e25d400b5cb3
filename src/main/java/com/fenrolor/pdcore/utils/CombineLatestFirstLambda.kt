/*
 * Stores each emission of the first source and then asks combineLatestNullableSubmit to try
 * combining all four sources. The flags and values live in Ref holders supplied by the caller, so
 * whatever is written here stays visible to any other code that holds the same Ref objects.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Handles an emission of the first source in combineLatestNullable
class CombineLatestFirstLambda(
    private val firstEmitted: Ref.BooleanRef,
    private val firstValue: Ref.ObjectRef<Any?>,
    private val secondEmitted: Ref.BooleanRef,
    private val thirdEmitted: Ref.BooleanRef,
    private val fourthEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: Function4<Any?, Any?, Any?, Any?, Any?>,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val thirdValue: Ref.ObjectRef<Any?>,
    private val fourthValue: Ref.ObjectRef<Any?>
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(element: Any?) {
        // The flag and the value are both set before the submit call, so the submit sees this
        // emission as the current state of the first source.
        firstEmitted.element = true
        firstValue.element = element
        // The holders are passed in their own order, with the four flags first and the four values
        // last, not in the order the constructor takes them.
        combineLatestNullableSubmit(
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

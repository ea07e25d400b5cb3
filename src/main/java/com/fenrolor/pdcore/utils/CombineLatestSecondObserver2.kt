package com.fenrolor.pdcore.utils

import androidx.lifecycle.MediatorLiveData
import kotlin.jvm.internal.Ref

// Records a value from the second source and tries to emit a combined result.
fun <T : Any, R : Any, U : Any?, V : Any?> CombineLatestSecondObserver2(
    secondEmitted: Ref.BooleanRef,
    secondValue: Ref.ObjectRef<U?>,
    firstEmitted: Ref.BooleanRef,
    thirdEmitted: Ref.BooleanRef,
    fourthEmitted: Ref.BooleanRef,
    finalLiveData: MediatorLiveData<R>,
    combineFunction: (V, U, T, T?) -> R?,
    firstValue: Ref.ObjectRef<V?>,
    thirdValue: Ref.ObjectRef<T?>,
    fourthValue: Ref.ObjectRef<T?>
) =
    { u: U? ->
        secondEmitted.element = true
        secondValue.element = u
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
            fourthValue
        )
    }

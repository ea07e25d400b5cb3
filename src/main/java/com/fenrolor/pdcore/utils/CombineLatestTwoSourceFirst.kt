package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Observer of the first source of a two-source combineLatest. */
class CombineLatestTwoSourceFirst<I1, I2, R> constructor(
        private val firstEmitted: Ref.BooleanRef,
        private val firstValue: Ref.ObjectRef<I1?>,
        private val secondEmitted: Ref.BooleanRef,
        private val finalLiveData: S_2<R>,
        private val combineFunction: Function2<I1, I2,R>,
        private val secondValue: Ref.ObjectRef<I2?>
) : Lambda<Unit>(1), Function1<I1, Unit> {
    /**
     * Function1 entry point, so this object can be passed wherever an (I1) -> Unit observer is
     * expected.
     */
    override fun invoke(p1: I1) {
        emit(p1)
    }

    // Stores the latest value and, once the second source has emitted, publishes the combination.
    fun emit(emittedValue: I1) {
        firstEmitted.element = true
        firstValue.element = emittedValue
        // The flag decides readiness, not a null check, so a null second value still combines.
        if (secondEmitted.element)
            // emittedValue is used directly. If first emits 1 then 2 before second emits, nothing
            // is published and only 2 is kept.
            finalLiveData.value = combineFunction(emittedValue, secondValue.element as I2)
    }

}

/*
 * Updates the third of seven inputs: it marks the input as emitted, stores its value in a Ref box,
 * and asks submit to combine all seven slots into the output holder.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function7
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Observer of the third source of a seven-source combineLatest. */
class CombineLatestSevenSourceThird<I1, I2, I3, I4, I5, I6, I7, R> constructor(
        private val thirdEmitted: Ref.BooleanRef,
        private val thirdValue: Ref.ObjectRef<I3?>,
        private val firstEmitted: Ref.BooleanRef,
        private val secondEmitted: Ref.BooleanRef,
        private val fourthEmitted: Ref.BooleanRef,
        private val fifthEmitted: Ref.BooleanRef,
        private val sixthEmitted: Ref.BooleanRef,
        private val seventhEmitted: Ref.BooleanRef,
        private val finalLiveData: S_2<R>,
        private val combineFunction: Function7<I1, I2, I3, I4, I5, I6, I7,R>,
        private val firstValue: Ref.ObjectRef<I1?>,
        private val secondValue: Ref.ObjectRef<I2?>,
        private val fourthValue: Ref.ObjectRef<I4?>,
        private val fifthValue: Ref.ObjectRef<I5?>,
        private val sixthValue: Ref.ObjectRef<I6?>,
        private val seventhValue: Ref.ObjectRef<I7?>
) : Lambda<Unit>(1), Function1<I3, Unit> {
    /**
     * Callable as a plain function of one I3, as Lambda(1) declares, and delegates to emit.
     */
    override fun invoke(p1: I3) {
        emit(p1)
    }

    // Stores the latest value of this source and submits the combination.
    fun emit(emittedValue: I3) {
        // Repeat emissions keep this flag true and overwrite the value, so only the newest third
        // value is kept.
        thirdEmitted.element = true
        thirdValue.element = emittedValue
        // The two writes must come before this call, because submit is handed the same boxes they
        // fill.
        submit(firstEmitted, secondEmitted, thirdEmitted, fourthEmitted, fifthEmitted, sixthEmitted, seventhEmitted,
                finalLiveData, combineFunction, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue)
    }
}

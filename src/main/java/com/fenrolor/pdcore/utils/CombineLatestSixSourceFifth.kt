/*
 * Stores each value of the fifth of six inputs in a Ref box, flags it as emitted, and passes all
 * six flags and values with the Function6 to submit.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function6
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Observer of the fifth source of a six-source combineLatest. */
class CombineLatestSixSourceFifth<I1, I2, I3, I4, I5, I6, R> constructor(
        private val fifthEmitted: Ref.BooleanRef,
        private val fifthValue: Ref.ObjectRef<I5?>,
        private val firstEmitted: Ref.BooleanRef,
        private val secondEmitted: Ref.BooleanRef,
        private val thirdEmitted: Ref.BooleanRef,
        private val fourthEmitted: Ref.BooleanRef,
        private val sixthEmitted: Ref.BooleanRef,
        private val finalLiveData: S_2<R>,
        private val combineFunction: Function6<I1, I2, I3, I4, I5, I6,R>,
        private val firstValue: Ref.ObjectRef<I1?>,
        private val secondValue: Ref.ObjectRef<I2?>,
        private val thirdValue: Ref.ObjectRef<I3?>,
        private val fourthValue: Ref.ObjectRef<I4?>,
        private val sixthValue: Ref.ObjectRef<I6?>
) : Lambda<Unit>(1), Function1<I5, Unit> {
    /**
     * Makes the instance usable as a callback taking one I5; it only forwards to emit.
     */
    override fun invoke(p1: I5) {
        emit(p1)
    }

    // Stores the latest value of this source and submits the combination.
    fun emit(emittedValue: I5) {
        // The flag, not the nullable box, records that this source has emitted, even when the
        // value was null.
        fifthEmitted.element = true
        fifthValue.element = emittedValue
        // Arguments follow slot order one to six, unlike the constructor, which puts this source
        // first.
        submit(firstEmitted, secondEmitted, thirdEmitted, fourthEmitted, fifthEmitted, sixthEmitted, finalLiveData,
                combineFunction, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue)
    }
}

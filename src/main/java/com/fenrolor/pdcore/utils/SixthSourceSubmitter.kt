/*
 * Callback for the sixth source, the same as the seventh-source submitter apart from which slot it
 * writes. It marks sixthEmitted, stores the value in sixthValue and then calls the shared submit
 * routine with all seven flags and values. The constructor lists the other sources out of order,
 * with seventh after fifth. The call below still passes them in first-to-seventh order.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.internal.Ref

class SixthSourceSubmitter(
    private val sixthEmitted: Ref.BooleanRef, private val sixthValue: Ref.ObjectRef<Any?>,
    private val firstEmitted: Ref.BooleanRef, private val secondEmitted: Ref.BooleanRef,
    private val thirdEmitted: Ref.BooleanRef, private val fourthEmitted: Ref.BooleanRef,
    private val fifthEmitted: Ref.BooleanRef, private val seventhEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: kotlin.jvm.functions.Function7<Any, Any, Any, Any, Any, Any, Any, Any>,
    private val firstValue: Ref.ObjectRef<Any?>, private val secondValue: Ref.ObjectRef<Any?>,
    private val thirdValue: Ref.ObjectRef<Any?>, private val fourthValue: Ref.ObjectRef<Any?>,
    private val fifthValue: Ref.ObjectRef<Any?>, private val seventhValue: Ref.ObjectRef<Any?>
) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        // Both assignments happen before the submit call, so a null payload still counts as an
        // emission from this source.
        sixthEmitted.element = true
        sixthValue.element = it
        `combineLatestNullable$submit$3`(firstEmitted, secondEmitted, thirdEmitted, fourthEmitted, fifthEmitted, sixthEmitted, seventhEmitted, finalLiveData, combineFunction, firstValue, secondValue, thirdValue, fourthValue, fifthValue, sixthValue, seventhValue)
    }

}

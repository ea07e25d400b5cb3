/*
 * Handles the second source of a two-source combine: each emission is stored in shared holders
 * and, once the first source has emitted, both latest values are combined and published.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.S_2
import kotlin.jvm.internal.Ref

internal class CombineLatestSecondObserver(
    private val secondEmitted: Ref.BooleanRef,
    private val secondValue: Ref.ObjectRef<Any?>,
    private val firstEmitted: Ref.BooleanRef,
    private val finalLiveData: S_2<Any?>,
    private val combineFunction: (Any?, Any?) -> Any,
    private val firstValue: Ref.ObjectRef<Any?>
) : (Any?) -> Unit {

    override fun invoke(element: Any?) {
        secondEmitted.element = true
        secondValue.element = element
        // Before the first source emits, second values are only stored and nothing is published.
        if (firstEmitted.element) {
            finalLiveData.value = combineFunction(firstValue.element, secondValue.element)
        }
    }
}

/*
 * Merges several LiveData sources into one MediatorLiveData that re-emits a combined value
 * whenever a source changes, once the required sources have each emitted at least once. Each
 * source's latest value and an emitted flag are captured as local variables shared by the
 * addSource callbacks. Sources are observed only while the result has active observers.
 */
package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData

/**
 * Combines the latest values of [first] and [second] once both have emitted.
 */
fun combineLatest(
        first: LiveData<Any?>,
        second: LiveData<Any?>,
        combineFunction : (Any?, Any?) -> Any?) : MediatorLiveData<Any?> {
    // Only forwards to combineFunction.
    val combiner: (Any?, Any?) -> Any? = { a, b -> combineFunction(a, b) }
    val result = MediatorLiveData<Any?>()
    // Flags are separate from the values because null is a valid emission, so a null value cannot
    // mean "not yet emitted".
    var setFirst = false
    var valueFirst : Any? = null
    var setSecond = false
    var valueSecond : Any? = null
    result.addSource(first) { element ->
        setFirst = true
        valueFirst = element
        // For example, if second has already emitted 5 and first now emits 2, the combiner gets
        // (2, 5). If second has not emitted yet, 2 is only stored until second emits.
        if (setSecond) {
            val value = combiner.invoke(element, valueSecond)
            result.value = value
        }
    }
    result.addSource(second) { element ->
        setSecond = true
        valueSecond = element
        if (setFirst) {
            val value = combiner.invoke(valueFirst, element)
            result.value = value
        }
    }
    return result
}

/**
 * Combines the latest values of four sources. The first three sources emit once the
 * other two of them have emitted; the fourth emits once all of the first three have.
 */
fun combineLatest(
        first: MediatorLiveData<Any?>,
        second: LiveData<Any?>,
        third: LiveData<Any?>,
        fourth: LiveData<Any?>,
        combineFunction : (Any?, Any?, Any?, Any?) -> Any?) : MediatorLiveData<Any?> {
    val combiner: (Any?, Any?, Any?, Any?) -> Any? = { a, b, c, d -> combineFunction(a, b, c, d) }
    val result = MediatorLiveData<Any?>()
    // Same pattern with four slots, but emission waits only on the first three flags.
    var setFirst = false
    var valueFirst : Any? = null
    var setSecond = false
    var valueSecond : Any? = null
    var setThird = false
    var valueThird : Any? = null
    var setFourth = false
    var valueFourth : Any? = null
    result.addSource(first) { element ->
        setFirst = true
        valueFirst = element
        // setFourth is not required here, so until fourth emits, combineFunction receives null in
        // the fourth slot.
        if (setSecond && setThird) {
            val value = combiner.invoke(element, valueSecond, valueThird, valueFourth)
            result.value = value
        }
    }
    result.addSource(second) { element ->
        setSecond = true
        valueSecond = element
        if (setFirst && setThird) {
            val value = combiner.invoke(valueFirst, element, valueThird, valueFourth)
            result.value = value
        }
    }
    result.addSource(third) { element ->
        setThird = true
        valueThird = element
        if (setFirst && setSecond) {
            val value = combiner.invoke(valueFirst, valueSecond, element, valueFourth)
            result.value = value
        }
    }
    result.addSource(fourth) { element ->
        setFourth = true
        valueFourth = element
        // The fourth source triggers output only after all of the first three have emitted. Before
        // that, its value is stored and used by their later emissions.
        if (setFirst && setSecond && setThird) {
            val value = combiner.invoke(valueFirst, valueSecond, valueThird, element)
            result.value = value
        }
    }
    return result
}

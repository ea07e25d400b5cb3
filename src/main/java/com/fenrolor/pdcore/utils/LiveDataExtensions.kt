/*
 * Combines, filters and reshapes androidx LiveData streams through MediatorLiveData, which
 * observes each added source only while the mediator itself has active observers. The fixed-arity
 * combineLatestNullable functions keep the latest value and a seen flag for each source in
 * captured local variables. They pass these to the private submit helpers, which call the combine
 * function only once every source has emitted at least once. The combineLatest overloads wrap them
 * so the caller's function only receives non-null values. The other extensions forward values with
 * a side effect, skip nulls, replay, accumulate, prepend a value or expose a stream as mutable,
 * all writing with setValue, which LiveData only allows on the main thread.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.reflect.KClass

/**
 * Emits null as soon as any source's latest value is null, and otherwise the result of
 * combineFunction; nothing is emitted until both sources have emitted once. Example: first emits 3
 * and second emits null, giving null; second then emits 4, giving combineFunction(3, 4).
 */
fun <X, T, Z> combineLatest(
    first: LiveData<X>, second: LiveData<T>, combineFunction: (X & Any, T & Any) -> Z?
): LiveData<Z?> {
    return combineLatestNullable(first, second) { x, t ->
        if (x != null && t != null) combineFunction.invoke(x, t) else null
    }
}

/**
 * Emits combineFunction(latest first, latest second) on every emission of either source, but only
 * after each source has emitted at least once; nulls from the sources are passed to
 * combineFunction unchanged.
 */
fun <X, T, Z> combineLatestNullable(
    first: LiveData<X>, second: LiveData<T>, combineFunction: (X?, T?) -> Z?
): LiveData<Z?> {
    val result = MediatorLiveData<Z?>()
    // A seen flag is kept beside each value because a null value cannot tell a source that has not
    // emitted apart from one that emitted null. These locals are captured and shared by both
    // observers for the lifetime of the returned LiveData.
    var seenFirst = false
    var firstValue: X? = null

    var seenSecond = false
    var secondValue: T? = null

    // The value is stored before the other flag is checked, so the combine call always sees the
    // newest first value; the observer of second mirrors this.
    result.addSource(first, Observer { x: X? ->
        seenFirst = true
        firstValue = x

        // Example: second emits 5 while first has not emitted, so only secondValue is stored; when
        // first later emits 2, seenSecond is true and the result becomes combineFunction(2, 5).
        if (seenSecond)
            result.value = combineFunction.invoke(firstValue, secondValue)
    } )

    result.addSource(second, Observer { x: T? ->
        seenSecond = true
        secondValue = x

        if (seenFirst)
            result.value = combineFunction.invoke(firstValue, secondValue)
    })

    return result
}

/**
 * Returns a mediator that forwards every value of this LiveData and also calls onNextFunction when
 * the value is an instance of S. The instance check needs S to be reified, so the function must
 * stay inline. A null value is never an S, because S is bounded by T & Any, so onNextFunction is
 * not called for it.
 */
inline fun <reified S : T & Any, T> LiveData<T>.doOnNext(
    clazz: KClass<S>,
    noinline onNextFunction: (S) -> Unit
): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        // Reads the receiver's current value property rather than the observer's argument, so what
        // is checked and forwarded is whatever this LiveData holds when the callback runs.
        value.let { value ->
            if (value is S) {
                onNextFunction.invoke(value)
            }
            // A null source value is forwarded as well.
            result.value = value
        }
    }
    return result
}

/**
 * Three-source form of combineLatest: emits null while any latest value is null and calls
 * combineFunction only when all three are non-null, after every source has emitted once.
 */
fun <X, Y, T, Z> combineLatest(
    first: LiveData<X>, second: LiveData<Y>, third: LiveData<T>,
    combineFunction: (X & Any, Y & Any, T & Any) -> Z?
): LiveData<Z?> {
    return combineLatestNullable(
        first,
        second,
        third
    ) { x, y, t ->
        if (x != null && y != null && t != null) combineFunction.invoke(x, y, t) else null
    }
}

/**
 * Six-source form: the null check gates combineFunction, so it runs only when all six latest
 * values are non-null; before that the result emits null, or nothing until each source has
 * emitted.
 */
fun <X, Y, T, S, R, D, Z> combineLatest(
    first: LiveData<X>,
    second: LiveData<Y>,
    third: LiveData<T>,
    fourth: LiveData<S>,
    fifth: LiveData<R>,
    sixth: LiveData<D>,
    combineFunction: (X & Any, Y & Any, T & Any, S & Any, R & Any, D & Any) -> Z?
): LiveData<Z?> {
    return combineLatestNullable(
        first,
        second,
        third,
        fourth,
        fifth,
        sixth
    ) { x, y, t, s, r, d ->
        if (x != null && y != null && t != null && s != null && r != null && d != null)
            combineFunction.invoke(x, y, t, s, r, d)
        else null
    }
}

/**
 * Forwards each value of this LiveData unchanged after calling onNextFunction with it, so the side
 * effect runs once per delivered value and before observers of the result see that value.
 */
internal inline fun <T> LiveData<T>.doOnNext(noinline onNextFunction: (value: T) -> Unit): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) {
        // T is not reified here, so the cast is unchecked and performs no type test at runtime; a
        // null current value is passed through as null.
        onNextFunction.invoke(value as T)
        result.value = value
    }
    return result
}

/**
 * Seven-source form with the same rule: combineFunction runs only when all seven latest values are
 * non-null, and any null latest value makes the result null.
 */
internal fun <X, Y, T, S, R, D, G, Z> combineLatest(
    first: LiveData<X>,
    second: LiveData<Y>,
    third: LiveData<T>,
    fourth: LiveData<S>,
    fifth: LiveData<R>,
    sixth: LiveData<D>,
    seventh: LiveData<G>,
    combineFunction: (X & Any, Y & Any, T & Any, S & Any, R & Any, D & Any, G & Any) -> Z?
): LiveData<Z?> {
    return combineLatestNullable(
        first,
        second,
        third,
        fourth,
        fifth,
        sixth,
        seventh
    ) { x, y, t, s, r, d, g ->
        if (x != null && y != null && t != null && s != null && r != null && d != null && g != null)
            combineFunction.invoke(x, y, t, s, r, d, g)
        else null
    }
}

/**
 * Four-source form: emits null while any of the four latest values is null, and otherwise
 * combineFunction's result.
 */
fun <X, Y, T, S, Z> combineLatest(
    first: LiveData<X>,
    second: LiveData<Y>,
    third: LiveData<T>,
    fourth: LiveData<S>,
    combineFunction: (X & Any, Y & Any, T & Any, S & Any) -> Z?
): LiveData<Z?> {
    return combineLatestNullable(
        first,
        second,
        third,
        fourth
    ) { x, y, t, s ->
        if (x != null && y != null && t != null && s != null) combineFunction.invoke(x, y, t, s) else null
    }
}

/**
 * Five-source form: emits null while any of the five latest values is null, and otherwise
 * combineFunction's result.
 */
fun <X, Y, T, S, R, Z> combineLatest(
    first: LiveData<X>,
    second: LiveData<Y>,
    third: LiveData<T>,
    fourth: LiveData<S>,
    fifth: LiveData<R>,
    combineFunction: (X & Any, Y & Any, T & Any, S & Any, R & Any) -> Z?
): LiveData<Z?> {
    return combineLatestNullable(
        first,
        second,
        third,
        fourth,
        fifth
    ) { x, y, t, s, r ->
        if (x != null && y != null && t != null && s != null && r != null)
            combineFunction.invoke(x, y, t, s, r)
        else null
    }
}

/**
 * Combines any number of same-typed sources into one array of their latest values. It emits each
 * time any source emits, once all of them have emitted at least once. T is reified because
 * arrayOfNulls and emptyArray need the element class at runtime. The same values array is passed
 * on every call and updated in place by later emissions, so a combineFunction that keeps the array
 * sees those later values.
 */
inline fun <reified T, U> combineLatest(
    sequences: Collection<LiveData<T>>,
    noinline combineFunction: (Array<T?>?) -> U?
): LiveData<U?> {
    val result = MediatorLiveData<U?>()

    // With no sources the mediator would never emit, so the result is set at once to
    // combineFunction of an empty array, and no source is added.
    if (sequences.isEmpty()) {
        result.value = combineFunction.invoke(emptyArray())
        return result
    }

    // mask[i] records whether the i-th source in the collection's iteration order has emitted, and
    // values[i] holds its latest value, which may be null.
    val mask = BooleanArray(sequences.size) { false }
    val values = arrayOfNulls<T>(mask.size)

    sequences.forEachIndexed { index, observable ->
        result.addSource(observable) { value ->
            mask[index] = true
            values[index] = value
            // Example with three sources: after emissions from indexes 0 and 2 the mask is [true,
            // false, true], so nothing is emitted; the first emission from index 1 makes it all
            // true, and every emission after that recomputes the result.
            if (mask.all { it }) {
                result.value = combineFunction.invoke(values)
            }
        }
    }

    return result
}

/**
 * Three-source nullable combine: each observer updates its own value and seen flag, then hands the
 * all-seen check and the combine call to combineLatestNullableSubmit.
 */
fun <X, Y, T, Z> combineLatestNullable(
    first: LiveData<X>, second: LiveData<Y>, third: LiveData<T>,
    combineFunction: (X?, Y?, T?) -> Z?
): LiveData<Z?> {
    val result = MediatorLiveData<Z?>()

    var seenFirst = false
    var firstValue: X? = null

    var seenSecond = false
    var secondValue: Y? = null

    var seenThird = false
    var thirdValue: T? = null

    result.addSource(
        first,
        Observer { x: X? ->
            firstValue = x
            // The flag is set before the submit call so that this emission itself can complete the
            // set of seen sources.
            seenFirst = true
            // The flags and values are passed by value, so the helper gets a snapshot taken right
            // after this source's update; the other two observers make the same call after their
            // own updates.
            combineLatestNullableSubmit(
                seenFirst,
                seenSecond,
                seenThird,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue
            )
        }
    )
    result.addSource(
        second,
        Observer { x: Y? ->
            secondValue = x
            seenSecond = true
            combineLatestNullableSubmit(
                seenFirst,
                seenSecond,
                seenThird,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue
            )
        }
    )
    result.addSource(
        third,
        Observer { x: T? ->
            thirdValue = x
            seenThird = true
            combineLatestNullableSubmit(
                seenFirst,
                seenSecond,
                seenThird,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue
            )
        }
    )

    return result
}

/**
 * Four-source nullable combine: the same per-source value and seen-flag scheme, with
 * combineLatestNullableSubmit4 emitting combineFunction's result only after all four sources have
 * emitted; null values are passed on as they are.
 */
fun <A, B, C, D, Z> combineLatestNullable(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    combineFunction: (A?, B?, C?, D?) -> Z?
): LiveData<Z?> {
    val result = MediatorLiveData<Z?>()

    var seenFirst = false
    var firstValue: A? = null

    var seenSecond = false
    var secondValue: B? = null

    var seenThird = false
    var thirdValue: C? = null

    var seenFourth = false
    var fourthValue: D? = null

    result.addSource(
        first,
        Observer {
            firstValue = it
            seenFirst = true
            combineLatestNullableSubmit4(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue
            )
        }
    )
    result.addSource(
        second,
        Observer {
            secondValue = it
            seenSecond = true
            combineLatestNullableSubmit4(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue
            )
        }
    )
    result.addSource(
        third,
        Observer {
            thirdValue = it
            seenThird = true
            combineLatestNullableSubmit4(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue
            )
        }
    )
    result.addSource(
        fourth,
        Observer {
            fourthValue = it
            seenFourth = true
            combineLatestNullableSubmit4(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue
            )
        }
    )

    return result
}

/**
 * Five-source nullable combine built the same way. A source that emits null still counts as seen,
 * so combineFunction can receive nulls but is never called before all five sources have emitted.
 */
fun <A, B, C, D, E, Z> combineLatestNullable(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    fifth: LiveData<E>,
    combineFunction: (A?, B?, C?, D?, E?) -> Z?
): LiveData<Z?> {
    val result = MediatorLiveData<Z?>()

    var seenFirst = false
    var firstValue: A? = null

    var seenSecond = false
    var secondValue: B? = null

    var seenThird = false
    var thirdValue: C? = null

    var seenFourth = false
    var fourthValue: D? = null

    var seenFifth = false
    var fifthValue: E? = null

    result.addSource(
        first,
        Observer { value ->
            firstValue = value
            seenFirst = true
            combineLatestNullableSubmit5(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue
            )
        }
    )

    result.addSource(
        second,
        Observer { value ->
            secondValue = value
            seenSecond = true
            combineLatestNullableSubmit5(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue
            )
        }
    )
    result.addSource(
        third,
        Observer { value ->
            thirdValue = value
            seenThird = true
            combineLatestNullableSubmit5(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue
            )
        }
    )
    result.addSource(
        fourth,
        Observer { value ->
            fourthValue = value
            seenFourth = true
            combineLatestNullableSubmit5(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue
            )
        }
    )
    result.addSource(
        fifth,
        Observer { value ->
            fifthValue = value
            seenFifth = true
            combineLatestNullableSubmit5(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue
            )
        }
    )

    return result
}

/**
 * Six-source nullable combine; the six-source combineLatest overload wraps it and turns any null
 * latest value into a null result.
 */
fun <A, B, C, D, E, F, Z> combineLatestNullable(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    fifth: LiveData<E>,
    sixth: LiveData<F>,
    combineFunction: (A?, B?, C?, D?, E?, F?) -> Z?
): LiveData<Z?> {
    val result = MediatorLiveData<Z?>()

    var seenFirst = false
    var firstValue: A? = null

    var seenSecond = false
    var secondValue: B?  = null

    var seenThird = false
    var thirdValue: C? = null

    var seenFourth = false
    var fourthValue: D? = null

    var seenFifth = false
    var fifthValue: E? = null

    var seenSixth = false
    var sixthValue: F? = null

    result.addSource(
        first,
        Observer { value ->
            firstValue = value
            seenFirst = true
            combineLatestNullableSubmit6(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
        }
    )

    result.addSource(
        second,
        Observer { value ->
            secondValue = value
            seenSecond = true
            combineLatestNullableSubmit6(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
        }
    )
    result.addSource(
        third,
        Observer { value ->
            thirdValue = value
            seenThird = true
            combineLatestNullableSubmit6(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
        }
    )
    result.addSource(
        fourth,
        Observer { value ->
            fourthValue = value
            seenFourth = true
            combineLatestNullableSubmit6(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
        }
    )
    result.addSource(
        fifth,
        Observer { value ->
            fifthValue = value
            seenFifth = true
            combineLatestNullableSubmit6(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
        }
    )
    result.addSource(
        sixth,
        Observer { value ->
            sixthValue = value
            seenSixth = true
            combineLatestNullableSubmit6(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
        }
    )

    return result
}

/**
 * Seven-source nullable combine: each of the seven observers stores its value, marks its source as
 * seen and calls combineLatestNullableSubmit7, which emits only when all seven flags are true.
 */
fun <A, B, C, D, E, F, G, Z> combineLatestNullable(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    fourth: LiveData<D>,
    fifth: LiveData<E>,
    sixth: LiveData<F>,
    seventh: LiveData<G>,
    combineFunction: (A?, B?, C?, D?, E?, F?, G?) -> Z?
): LiveData<Z?> {
    val result = MediatorLiveData<Z?>()
    var seenFirst = false
    var firstValue: A? = null

    var seenSecond = false
    var secondValue: B?  = null

    var seenThird = false
    var thirdValue: C? = null

    var seenFourth = false
    var fourthValue: D? = null

    var seenFifth = false
    var fifthValue: E? = null

    var seenSixth = false
    var sixthValue: F? = null

    var seenSeventh = false
    var seventhValue: G? = null

    result.addSource(
        first,
        Observer { value ->
            firstValue = value
            seenFirst = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )

    result.addSource(
        second,
        Observer { value ->
            secondValue = value
            seenSecond = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )
    result.addSource(
        third,
        Observer { value ->
            thirdValue = value
            seenThird = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )
    result.addSource(
        fourth,
        Observer { value ->
            fourthValue = value
            seenFourth = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )
    result.addSource(
        fifth,
        Observer { value ->
            fifthValue = value
            seenFifth = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )
    result.addSource(
        sixth,
        Observer { value ->
            sixthValue = value
            seenSixth = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )
    result.addSource(
        seventh,
        Observer { value ->
            seventhValue = value
            seenSeventh = true
            combineLatestNullableSubmit7(
                seenFirst,
                seenSecond,
                seenThird,
                seenFourth,
                seenFifth,
                seenSixth,
                seenSeventh,
                result,
                combineFunction,
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
        }
    )

    return result
}

/**
 * Shared tail of the three-source observers: writes combineFunction's result to result only when
 * all three flags are true, and otherwise leaves the result untouched, so a partial set of sources
 * never emits.
 */
private fun <Z, X, Y, T> combineLatestNullableSubmit(
    seenFirst: Boolean,
    seenSecond: Boolean,
    seenThird: Boolean,
    result: MediatorLiveData<Z?>,
    combineFunction: (X?, Y?, T?) -> Z?,
    firstValue: X?,
    secondValue: Y?,
    thirdValue: T?
) {
    if (seenFirst && seenSecond && seenThird) {
        result.value = combineFunction.invoke(firstValue, secondValue, thirdValue)
    }
}

/**
 * Four-source counterpart of combineLatestNullableSubmit; any false flag skips the combine call
 * entirely.
 */
private fun <Z, A, B, C, D> combineLatestNullableSubmit4(
    seenFirst: Boolean,
    seenSecond: Boolean,
    seenThird: Boolean,
    seenFourth: Boolean,
    result: MediatorLiveData<Z?>,
    combineFunction: (A?, B?, C?, D?) -> Z?,
    firstValue: A?,
    secondValue: B?,
    thirdValue: C?,
    fourthValue: D?
) {
    if (seenFirst && seenSecond && seenThird && seenFourth) {
        result.value = combineFunction.invoke(firstValue, secondValue, thirdValue, fourthValue)
    }
}

/**
 * Five-source counterpart; the result is written only when all five flags are true.
 */
private fun <Z, A, B, C, D, E> combineLatestNullableSubmit5(
    seenFirst: Boolean,
    seenSecond: Boolean,
    seenThird: Boolean,
    seenFourth: Boolean,
    seenFifth: Boolean,
    result: MediatorLiveData<Z?>,
    combineFunction: (A?, B?, C?, D?, E?) -> Z?,
    firstValue: A?,
    secondValue: B?,
    thirdValue: C?,
    fourthValue: D?,
    fifthValue: E?
) {
    if (seenFirst && seenSecond && seenThird && seenFourth && seenFifth) {
        result.value =
            combineFunction.invoke(firstValue, secondValue, thirdValue, fourthValue, fifthValue)
    }
}

/**
 * Six-source counterpart; the result is written only when all six flags are true.
 */
private fun <Z, A, B, C, D, E, F> combineLatestNullableSubmit6(
    seenFirst: Boolean,
    seenSecond: Boolean,
    seenThird: Boolean,
    seenFourth: Boolean,
    seenFifth: Boolean,
    seenSixth: Boolean,
    result: MediatorLiveData<Z?>,
    combineFunction: (A?, B?, C?, D?, E?, F?) -> Z?,
    firstValue: A?,
    secondValue: B?,
    thirdValue: C?,
    fourthValue: D?,
    fifthValue: E?,
    sixthValue: F?
) {
    if (seenFirst && seenSecond && seenThird && seenFourth && seenFifth && seenSixth) {
        result.value =
            combineFunction.invoke(
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue
            )
    }
}

/**
 * Seven-source counterpart; the result is written only when all seven flags are true.
 */
private fun <Z, A, B, C, D, E, F, G> combineLatestNullableSubmit7(
    seenFirst: Boolean,
    seenSecond: Boolean,
    seenThird: Boolean,
    seenFourth: Boolean,
    seenFifth: Boolean,
    seenSixth: Boolean,
    seenSeventh: Boolean,
    result: MediatorLiveData<Z?>,
    combineFunction: (A?, B?, C?, D?, E?, F?, G?) -> Z?,
    firstValue: A?,
    secondValue: B?,
    thirdValue: C?,
    fourthValue: D?,
    fifthValue: E?,
    sixthValue: F?,
    seventhValue: G?
) {
    if (seenFirst && seenSecond && seenThird && seenFourth && seenFifth && seenSixth && seenSeventh) {
        result.value =
            combineFunction.invoke(
                firstValue,
                secondValue,
                thirdValue,
                fourthValue,
                fifthValue,
                sixthValue,
                seventhValue
            )
    }
}

/**
 * Returns a mediator that starts with this LiveData's current value when it is non-null and
 * afterwards forwards only non-null values, so observers never receive null from it. The return
 * type is MediatorLiveData, so callers can also set values on it directly.
 */
internal fun <T> LiveData<T>.nonNull(): MediatorLiveData<T> {
    val mediator = MediatorLiveData<T>()
    // The current value is copied at once so that reading value on the result works before
    // anything observes it. Once the result is observed, the source may deliver the same value
    // again through the observer below.
    value?.let {
        mediator.value = it
    }

    // The observer drops nulls, so a source that turns null leaves the mediator holding its last
    // non-null value.
    mediator.addSource(this, Observer { value: T? ->
        value?.let {
            mediator.value = it
        }
    })
    return mediator
}

/**
 * Reassigns the current value to itself, which makes LiveData dispatch it again to current
 * observers; because it goes through setValue, it must run on the main thread.
 */
fun <T> MutableLiveData<T>.replayLatest(skipNullValues : Boolean = true) {
    // With skipNullValues true, the default, a null value is not replayed; with false, observers
    // receive null again.
    if (value == null && skipNullValues) {
        return
    }
    value = value
}

/**
 * Folds each source value into an accumulator and emits the running result, starting with
 * initialSeed. Example with seed 0 and a summing accumulator: the result holds 0, then 2 after the
 * source emits 2, then 5 after it emits 3.
 */
internal fun <T, R> LiveData<T>.scan(initialSeed: R, accumulator: (R, T) -> R): MutableLiveData<R> {
    // accumulated lives in the closure, so the fold continues across every emission for the
    // lifetime of the returned LiveData rather than restarting when observers come and go.
    var accumulated: R = initialSeed
    val result = MediatorLiveData<R>()

    // The seed is set before any source value arrives, so an observer of the result sees
    // initialSeed even if the source never emits.
    result.value = initialSeed

    result.addSource(this, Observer { value ->
        accumulated = accumulator.invoke(accumulated, value)
        result.value = accumulated
    })
    return result
}

/**
 * Emits startingValue once, unless this LiveData delivers a value first, and then forwards every
 * value of this LiveData. The starting value comes from a separate MutableLiveData source. That
 * source is removed after its own first delivery or after this LiveData's first delivery,
 * whichever comes first.
 */
internal fun <T> LiveData<T>.startWith(startingValue: T): LiveData<T> {
    val result = MediatorLiveData<T>()
    // Creating the MutableLiveData with startingValue gives it a value, so the mediator delivers
    // it once it becomes active. The variable is nulled once the source is removed, so the
    // observer of this LiveData does not remove it again.
    var publishSource: LiveData<T>? = MutableLiveData<T>(startingValue)
    // This observer stays attached to this LiveData after its first value and forwards all later
    // values; only the removal of the starting source is one-time.
    val startingObserver = Observer { value: T? ->
        publishSource?.let { result.removeSource(it) }
        publishSource = null
        result.value = value
    }

    result.addSource(this, startingObserver)

    // The starting source removes itself after delivering, so startingValue is emitted at most
    // once.
    result.addSource(publishSource!!, Observer { value: T? ->
        result.removeSource(publishSource!!)
        publishSource = null
        result.value = value
    })
    return result
}

/**
 * Exposes this LiveData as a MutableLiveData by forwarding each value through the mediator's
 * setValue. Values arrive only while the mediator is observed, and a value set directly on it is
 * replaced by the source's next emission.
 */
internal fun <T> LiveData<T>.toMutableLiveData(): MutableLiveData<T> {
    val mediator = MediatorLiveData<T>()
    mediator.addSource(this, Observer(mediator::setValue))
    return mediator
}

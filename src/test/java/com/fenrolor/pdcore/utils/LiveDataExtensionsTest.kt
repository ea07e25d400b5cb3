/*
 * Pins two LiveData helpers: combineLatest and the class-filtered doOnNext. combineLatest stays
 * silent until both sources hold a value, then passes a null from either source on as null.
 * doOnNext runs its action only for values of the given class, yet forwards every value, null
 * included.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveDataExtensionsTest {

    @Test
    fun combineLatestWaitsForBothSourcesThenEmitsNullWhileOneHoldsNull() {
        val periods = MutableLiveData<Int?>()
        val notes = MutableLiveData<String?>()
        val emitted = mutableListOf<String?>()
        // The combiner would make "3:null" from a null note, but the expected list shows null
        // instead.
        combineLatest(periods, notes) { count, note -> "$count:$note" }.observeForever { emitted.add(it) }

        periods.value = 3
        // Only one source has a value, so nothing is emitted yet.
        assertEquals(emptyList<String?>(), emitted)

        notes.value = "cramps"
        notes.value = null
        assertEquals(listOf("3:cramps", null), emitted)
    }

    @Test
    fun classFilteredDoOnNextForwardsANullValue() {
        val source = MutableLiveData<Number?>()
        val seen = mutableListOf<Int>()
        val emitted = mutableListOf<Number?>()
        // The action is typed Int, so it only runs when the value is an Int.
        source.doOnNext(Int::class) { seen.add(it) }.observeForever { emitted.add(it) }

        source.value = 2
        source.value = null
        assertEquals(listOf(2), seen)
        // Both values pass downstream, null included, though only 2 reached the action.
        assertEquals(listOf<Number?>(2, null), emitted)
    }
}

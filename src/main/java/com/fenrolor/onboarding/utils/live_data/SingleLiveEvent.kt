/*
 * Delivers a set value once: setValue raises a shared pending flag, and each observer is wrapped
 * so that only the first wrapper to see the flag delivers the value and clears the flag.
 */
package com.fenrolor.onboarding.utils.live_data

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that hands each value set to one observer once only (navigation, results).
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val mPending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new subscriber gets LiveData's replay of the last value only while that value is still
        // pending.
        super.observe(owner) { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}

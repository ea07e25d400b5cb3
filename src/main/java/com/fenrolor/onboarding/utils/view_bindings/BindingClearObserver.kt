package com.fenrolor.onboarding.utils.view_bindings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding as a_2

class BindingClearObserver<T : a_2>(
    private val delegate: FragmentViewBindingDelegate<T>,
) : DefaultLifecycleObserver {

    /**
     * Dropping the reference here makes the next view get a fresh binding.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}

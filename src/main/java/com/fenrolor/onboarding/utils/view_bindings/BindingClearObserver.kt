/*
 * Drops the cached binding of the given fragment delegate when the observed lifecycle reaches
 * onDestroy, so the next access binds afresh.
 */
package com.fenrolor.onboarding.utils.view_bindings

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class BindingClearObserver<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        delegate.binding = null
    }
}

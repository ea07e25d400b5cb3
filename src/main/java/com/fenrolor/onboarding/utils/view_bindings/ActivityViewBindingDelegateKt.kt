package com.fenrolor.onboarding.utils.view_bindings

import androidx.viewbinding.ViewBinding

/**
 * Returns an delegate for accessing activity view bindings.
 * Binding is not cleared when activity is destroyed.
 *
 * ```kotlin
 * private val binding: ActivityDemoBinding by viewBinding()
 * ```
 * */
inline fun <reified T : ViewBinding> viewBinding(): ActivityViewBindingDelegate<T> {
    // The reified T supplies the binding class, so callers only declare the property type.
    return ActivityViewBindingDelegate(
        T::class.java,
    )
}

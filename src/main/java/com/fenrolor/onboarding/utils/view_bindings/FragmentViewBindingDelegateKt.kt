package com.fenrolor.onboarding.utils.view_bindings

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Returns an delegate for accessing fragment view bindings.
 * Binding is cleared when the fragment's view is destroyed.
 *
 * **IMPORTANT: Do not access binding beyond fragment is destroyed!**
 *
 * ```kotlin
 * private val binding: FragmentDemoBinding by viewBinding()
 * ```
 * */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> {
    // The receiver fragment supplies the lifecycle, so use this only inside the fragment that owns
    // the property.
    return FragmentViewBindingDelegate(
        T::class.java,
        this,
    )
}

package com.fenrolor.onboarding.utils.view_bindings

import android.app.Activity
import android.view.LayoutInflater
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

/**
 * Returns an delegate for accessing activity view bindings.
 * Binding is not cleared when activity is destroyed.
 *
 * ```kotlin
 * private val binding: ActivityDemoBinding by viewBinding()
 * ```
 * */
class ActivityViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
) : ReadOnlyProperty<Activity, T> {

    private var binding: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // Cached after the first access, so inflating and setContentView run only once for this
        // delegate.
        binding?.let { return it }
        // The binding class needs a static inflate(LayoutInflater), because invoke below passes a
        // null receiver.
        val bindMethod = bindingClass.getMethod("inflate", LayoutInflater::class.java)
        return (bindMethod.invoke(null, thisRef.layoutInflater) as T).also {
            thisRef.setContentView(it.root)
            binding = it
        }
    }
}

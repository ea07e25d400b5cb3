/*
 * Lazily binds the fragment's current view through the binding class's static bind(View) method,
 * found by reflection, and caches the result. Once the fragment is created it watches the view
 * lifecycle owner LiveData, and on each new view lifecycle it registers a BindingClearObserver
 * that nulls the cache when that view is destroyed, so a recreated view gets a fresh binding.
 */
package com.fenrolor.onboarding.utils.view_bindings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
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
class FragmentViewBindingDelegate<T : ViewBinding>(
    bindingClass: Class<T>,
    private val fragment: Fragment,
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Shared with BindingClearObserver, which sets it back to null.
     */
    internal var binding: T? = null
    /**
     * Looked up once at construction; throws NoSuchMethodException if the class has no public
     * bind(View).
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    init {
        fragment.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    fragment.viewLifecycleOwnerLiveData.observe(
                        fragment,
                        Observer { viewLifecycleOwner ->
                            viewLifecycleOwner.lifecycle.addObserver(
                                BindingClearObserver(this@FragmentViewBindingDelegate),
                            )
                        },
                    )
                }
            },
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            fragment.viewLifecycleOwner.lifecycle.run {
                // viewLifecycleOwner itself throws when the fragment has no view, and requireView
                // below likewise needs onCreateView to have returned one.
                check(currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    "Cannot access view bindings. View lifecycle is $currentState!"
                }
            }
            (bindMethod.invoke(null, thisRef.requireView()) as T).also {
                binding = it
            }
        }
    }
}

/*
 * Passes five nullable arguments to the wrapped function after asserting each non-null with !!, so
 * any null throws NullPointerException.
 */
package com.fenrolor.pdcore.utils

class NonNullFunction5(
    private val combineFunction: (a: Any, b: Any, c: Any, d: Any, e: Any) -> Any
) : (Any?, Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): Any = combineFunction(a!!, b!!, c!!, d!!, e!!)
}

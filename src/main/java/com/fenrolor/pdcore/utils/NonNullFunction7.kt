/*
 * Passes seven nullable arguments to the wrapped function after asserting each one non-null, left
 * to right, so the first null argument throws NullPointerException before the function runs.
 */
package com.fenrolor.pdcore.utils

class NonNullFunction7(
    private val combineFunction: (a: Any, b: Any, c: Any, d: Any, e: Any, f: Any, g: Any) -> Any
) : (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?): Any =
        combineFunction(a!!, b!!, c!!, d!!, e!!, f!!, g!!)
}

/*
 * Passes four nullable arguments to the wrapped non-null function; any null argument throws
 * NullPointerException.
 */
package com.fenrolor.pdcore.utils

class NonNullFunction4(
    private val combineFunction: (a: Any, b: Any, c: Any, d: Any) -> Any
) : (Any?, Any?, Any?, Any?) -> Any {

    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any = combineFunction(a!!, b!!, c!!, d!!)
}

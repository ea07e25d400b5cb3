/*
 * Passes three nullable arguments on to a non-null function; any null throws.
 */
package com.fenrolor.pdcore.utils

class NonNullFunction3(
    private val combineFunction: (a: Any, b: Any, c: Any) -> Any
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(a: Any?, b: Any?, c: Any?): Any = combineFunction(a!!, b!!, c!!)
}

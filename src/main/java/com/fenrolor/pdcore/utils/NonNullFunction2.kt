/*
 * Passes two nullable arguments to a non-null function; null throws.
 */
package com.fenrolor.pdcore.utils

class NonNullFunction2(
    private val combineFunction: (a: Any, b: Any) -> Any
) : (Any?, Any?) -> Any {

    override fun invoke(a: Any?, b: Any?): Any = combineFunction(a!!, b!!)
}

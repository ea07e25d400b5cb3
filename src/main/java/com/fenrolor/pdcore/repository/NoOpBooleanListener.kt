/*
 * A Boolean listener that does nothing, for use where a result callback is required but has no
 * follow-up.
 */
package com.fenrolor.pdcore.repository

internal object NoOpBooleanListener : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {}
}

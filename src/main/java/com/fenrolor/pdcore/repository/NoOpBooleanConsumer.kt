/*
 * A Boolean callback that ignores its argument, for callers that need a handler but no result.
 */
package com.fenrolor.pdcore.repository

internal object NoOpBooleanConsumer : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {}
}

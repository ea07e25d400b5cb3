/*
 * A no-op callback for places that require a () -> Unit action.
 */
package com.fenrolor.pdcore.features.feedback

object EmptyActionLambda : () -> Unit {
    override fun invoke() {
    }
}

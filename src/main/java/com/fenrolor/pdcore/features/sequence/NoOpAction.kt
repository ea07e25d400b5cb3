/*
 * A callback that does nothing, for actions needing no response.
 */
package com.fenrolor.pdcore.features.sequence

private object NoOpAction {
    operator fun invoke() {
        /* Do nothing */
    }
}

/*
 * Empty no-argument action for callers that need a callback but no effect.
 */
package com.fenrolor.pdcore.features.sequence

internal val NoOpAction2: () -> Unit = {}

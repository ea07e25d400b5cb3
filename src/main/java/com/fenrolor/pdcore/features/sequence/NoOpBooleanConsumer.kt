package com.fenrolor.pdcore.features.sequence

/**
 * Boolean consumer that does nothing.
 */
val NoOpBooleanConsumer: (Boolean) -> Unit = {}

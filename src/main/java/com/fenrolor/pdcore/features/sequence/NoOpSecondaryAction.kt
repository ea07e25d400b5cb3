package com.fenrolor.pdcore.features.sequence

/**
 * Action that does nothing.
 */
val NoOpSecondaryAction: () -> Unit = {}

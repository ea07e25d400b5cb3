package com.fenrolor.pdcore.features.sequence

/**
 * Action that does nothing.
 */
val NoOpDismissAction: () -> Unit = {}

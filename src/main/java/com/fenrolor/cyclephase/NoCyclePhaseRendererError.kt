package com.fenrolor.cyclephase

/**
 * Issued when a cycle phase renderer cannot be found.
 */
class NoCyclePhaseRendererError(message: String) : RuntimeException(message)

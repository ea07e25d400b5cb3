package com.fenrolor.pdcore.features.sequence

/**
 * Data class to display a reason.
 * @param stringResId String representation of the reason.
 * @param type The [Reason] this option stands for.
 */
data class Option(val stringResId: String, val type: Reason)

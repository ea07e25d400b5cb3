/*
 * Pairs a special cycle event type with a subscription flag.
 */
package com.fenrolor.pdcore.viewmodel

data class SpecialCycleEvent(
    val type: SpecialCycleEventType,
    val hasSubscription: Boolean
)

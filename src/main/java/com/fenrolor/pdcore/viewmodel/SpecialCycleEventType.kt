/*
 * Lists the kinds a special cycle event can take, including None.
 */
package com.fenrolor.pdcore.viewmodel

enum class SpecialCycleEventType {
    None,
    Pms,
    Fertile,
    Luteal,
    Follicular,
    Period
}

/*
 * Enumerates offer ids: WELCOME, then LEVEL_1 through LEVEL_5, with ordinals in declared order.
 */
package com.fenrolor.pdcore.repository

enum class SequenceOfferId {
    WELCOME,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5
}

/*
 * Five ordered levels; the enum declares no properties or methods.
 */
package com.fenrolor.pdcore.features.sequence

enum class SequenceType {
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5
}

/*
 * Position of a date within its segment: the only day, the first, the last or inside.
 */
package com.fenrolor.pdcore.features.segment

enum class SegmentShape {
    SINGLE,
    START,
    END,
    MIDDLE
}

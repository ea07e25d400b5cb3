/*
 * Kind of segment a date falls in; the resolver checks pregnancy before all the others.
 */
package com.fenrolor.pdcore.features.segment

enum class SegmentType {
    PERIOD,
    PERIOD_SELECTED,
    PERIOD_PREDICTION,
    FERTILE,
    OVULATION,
    PREGNANCY,
}

package com.fenrolor.cyclelogbars

import android.graphics.RectF

/**
 * What CycleBarView draws, worked out once the view has a size: the base bar with its day count,
 * and when known the period part and the highlighted range with their texts.
 */
data class CycleBarLabels(
    val padding: Float,
    val radius: Float,
    val barRect: RectF,
    val startText: String,
    val singleText: String,
    val endText: String? = null,
    val endRect: RectF? = null,
    val middleText: String? = null,
    val middleRect: RectF? = null,
)

/** The side of a rectangle a label is drawn against. */
enum class LabelAlignSide {
    LEFT,
    RIGHT
}

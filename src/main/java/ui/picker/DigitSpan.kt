package ui.picker

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws digits with tabular (equal-width) figures, so a ticking countdown does not shift sideways.
 */
class DigitSpan : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.fontFeatureSettings = "tnum"
    }

    override fun updateDrawState(tp: TextPaint) {
        tp.fontFeatureSettings = "tnum"
    }
}

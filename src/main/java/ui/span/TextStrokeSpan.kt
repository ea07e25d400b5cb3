/*
 * A text span that draws glyphs either filled or as stroked outlines, depending on the style
 * object it holds, changing appearance only.
 */
package ui.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import j0.PeriodPhaseArgs
import l0.BootstrapServiceDefinition
import l0.CentralDataSourceDefinition
import l0.FirebaseRemoteConfigRepositoryDefinition

class TextStrokeSpan(val style: BootstrapServiceDefinition) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(paint: TextPaint?) {
        paint?.let {
            // Only two styles change the paint: the FirebaseRemoteConfigRepositoryDefinition
            // instance gives fill, and a CentralDataSourceDefinition gives a stroke; any other
            // style, or a null paint, leaves it untouched.
            when {
                style == FirebaseRemoteConfigRepositoryDefinition.instance -> it.style = Paint.Style.FILL
                style is CentralDataSourceDefinition -> {
                    it.style = Paint.Style.STROKE
                    it.strokeWidth = style.width
                    it.strokeMiter = style.miter
                    // Codes 0, 1 and 2 map to the three Paint values; any other code falls back to
                    // MITER here and BUTT for the cap.
                    it.strokeJoin = when {
                        PeriodPhaseArgs.joinEquals(style.join, 0) -> Paint.Join.MITER
                        PeriodPhaseArgs.joinEquals(style.join, 1) -> Paint.Join.ROUND
                        PeriodPhaseArgs.joinEquals(style.join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER
                    }
                    it.strokeCap = when {
                        PeriodPhaseArgs.capEquals(style.cap, 0) -> Paint.Cap.BUTT
                        PeriodPhaseArgs.capEquals(style.cap, 1) -> Paint.Cap.ROUND
                        PeriodPhaseArgs.capEquals(style.cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT
                    }
                    it.pathEffect = null
                }
            }
        }
    }
}

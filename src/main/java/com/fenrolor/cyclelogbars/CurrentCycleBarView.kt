/*
 * Holds a CurrentCycleData value and schedules a redraw whenever that value is replaced.
 * createGradientPaint builds an anti-aliased paint whose shader blends two resolved colors. The
 * init block resolves colors, a text size and a font into paints at construction time.
 */
package com.fenrolor.cyclelogbars

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import e4.CurrentCycleData
import app.util2.ColorResolver
import app.util2.TypefaceLoader

/**
 * Bar chart cycle display
 */
class CurrentCycleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Every assignment, including null, stores the value and then posts an invalidate, which may
     * be called off the UI thread.
     */
    var cycleBarData: CurrentCycleData? = null
        set(value) {
            field = value
            postInvalidate()
        }


    /**
     * Each call returns a new Paint. Its LinearGradient has both endpoints at the origin and CLAMP
     * tiling, and FILL_AND_STROKE paints both the inside and the outline of shapes.
     */
    fun createGradientPaint(): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            val startColor = ColorResolver.getColor(resources, 2131100698, null)
            val endColor = ColorResolver.getColor(resources, 2131099770, null)
            shader = LinearGradient(0f, 0f, 0f, 0f, startColor, endColor, Shader.TileMode.CLAMP)
            style = Paint.Style.FILL_AND_STROKE
        }
    }


    override fun onDraw(canvas: Canvas) {
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    }

    init {
        // The paints are created here but not kept for drawing
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, 2131099770, null)
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, R.color.cbars_background, null)
        }
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, 2131100698, null)
        }
        createGradientPaint()
        createGradientPaint()
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, R.color.cbars_progress_goal, null)
        }
        // This text paint centres text on the x it is given, with its size taken from a dimension
        // lookup and its face from the regular Manrope font.
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(resources, R.color.cbars_background, null)
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(2131166197)
            typeface = TypefaceLoader.getFont(context, R.font.manrope_regular)
        }
    }
}

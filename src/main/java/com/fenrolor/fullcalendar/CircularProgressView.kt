/*
 * Draws a ring-shaped progress indicator as two round-capped arcs over the same bounds: a
 * solid-color track of full length and a progress arc painted with a sweep gradient. Size and
 * width changes recompute the bounds and gradient through updateShader, while setProgress only
 * changes the sweep and redraws. New gradientColors or gradientPositions take effect only at the
 * next size or width change.
 */
package com.fenrolor.fullcalendar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class CircularProgressView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val arcBounds = RectF()

    var viewSize = 0f

    /**
     * Android measures angles clockwise from three o'clock, so -240 is the same as 120 degrees
     * (lower left). With a 300-degree sweep the arc ends at 60 degrees, leaving a 60-degree gap
     * centered on the bottom.
     */
    private val startAngle = -240f
    private val maxSweep = 300f
    private val maxProgress = 100
    private var sweepAngle = 0f

    var gradientColors = listOf<Int>()

    var gradientPositions = listOf<Float>()

    /**
     * The bounds are a square of side viewSize, inset by the full stroke width so the centered
     * stroke stays inside the view. The height is not used.
     */
    private fun updateShader() {
        val padding = backgroundPaint.strokeWidth
        arcBounds.set(
            padding,
            padding,
            viewSize - padding,
            viewSize - padding
        )
        // SweepGradient needs at least two colors; with fewer, the paint keeps its previous shader
        // or its plain color.
        if (gradientColors.size >= 2) {
            val angleShader = SweepGradient(
                arcBounds.centerX(),
                arcBounds.centerY(),
                gradientColors.toIntArray(),
                gradientPositions.toFloatArray()
            )
            val matrix = Matrix()
            // The gradient begins at three o'clock; rotating it 90 degrees about the center moves
            // its seam to the bottom, inside the arc's gap.
            matrix.setRotate(90f, arcBounds.centerX(), arcBounds.centerY())
            angleShader.setLocalMatrix(matrix)
            progressPaint.shader = angleShader
        }
    }

    override fun onDraw(canvas: Canvas) {
        // 1. Draw background circle
        canvas.drawArc(arcBounds, startAngle, maxSweep, false, backgroundPaint)
        // 2. Draw progress circle
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        viewSize = w.toFloat()

        updateShader()
    }

    fun setProgress(value: Float) {
        // Maps 0..100 onto 0..300 degrees; for example, 50 gives 300 / 100 × 50 = 150 degrees.
        sweepAngle = maxSweep / maxProgress * value
        invalidate()
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProgressWidth(value: Float) {
        progressPaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            Resources.getSystem().displayMetrics
        )
        backgroundPaint.strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value,
            Resources.getSystem().displayMetrics
        )
        updateShader()
        invalidate()
    }
}

/*
 * Draws a ring-shaped progress indicator as two stroked arcs: a fixed track and a progress arc
 * whose sweep follows the progress value. Progress can also be animated through a series of stops.
 * Construction reads styled attributes that choose between two shapes: a full-circle
 * linear-gradient ring starting at the top, or an open arc with round caps. It then builds both
 * paints. Layout forces a square size, and onSizeChanged recomputes the arc rectangle and gradient
 * shader. startAnimation chains one animator per stop in durations, and these drive the progress
 * setter and the three callbacks.
 */
package com.fenrolor.progressbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.utils.dpToPx

class AnimatedCircularProgressBar(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {

    /**
     * Lower bound for both measured sides; onMeasure falls back to this square size when either
     * given side is smaller.
     */
    private val minSize: Float = resources.getDimension(R.dimen.circular_progress_bar_min_size)

    /**
     * Rectangle both arcs are drawn in, inset from the view edges by the background stroke width
     * and recomputed by updateShaders.
     */
    private val arcBounds: RectF = RectF()

    private val maxProgress: Int = 100

    private val linearGradientEnabled: Boolean

    private val progressPaint: Paint
    private val backgroundPaint: Paint
    private val startAngle: Float
    private val sweepRange: Float
    private val gradientRotation: Float
    /**
     * Current progress arc length in degrees, from 0 up to sweepRange for progress 0 to
     * maxProgress.
     */
    private var sweepAngle: Float = 0f
    private var sweepShader: SweepGradient? = null
    private var gradientColors: List<Int>
    private var gradientPositions: List<Float>
    private var viewSize: Float = 0f
    /**
     * Animation stops keyed by progress value, each mapped to the duration in milliseconds of the
     * step that ends at that key.
     */
    val durations: LinkedHashMap<Float, Long>
    private val animateOnAttach: Boolean

    private var animatorSet: AnimatorSet? = null

    var onProgressStepCompleted: ((position: Int) -> Unit)? = null
    var onProgressCompleted: (() -> Unit)? = null
    var onProgressChanged: ((progress: Float) -> Unit)? = null

    var progressBarWidth: Float
        @Suppress("UNUSED")
        get() = progressPaint.strokeWidth
        set(value) {
            // Both strokes are half the converted width; the background stroke is converted from
            // the width truncated to an integer.
            progressPaint.strokeWidth = value.dpToPx() / 2f
            backgroundPaint.strokeWidth = value.toInt().dpToPx() / 2f
            // Arc bounds depend on the stroke width, so the bounds and shader are rebuilt before
            // redrawing.
            updateShaders()
            invalidate()
        }

    var progressBackgroundColor: Int
        get() = backgroundPaint.color
        set(@ColorInt value) {
            backgroundPaint.color = value
            invalidate()
        }

    init {
        val defaultProgressBarWidth = resources.getDimension(R.dimen.circular_progress_bar_progress_bar_width)

        val attr = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.AnimatedCircularProgressBar,
            0, 0
        )

        val progressBarWidthAttribute: Float
        try {
            linearGradientEnabled = attr.getBoolean(
                R.styleable.AnimatedCircularProgressBar_circularProgressBarAddLinearGradient, false
            )
            animateOnAttach = attr.getBoolean(
                R.styleable.AnimatedCircularProgressBar_circularProgressBarAnimateOnAttach, false
            )
            progressBarWidthAttribute = attr.getDimension(
                R.styleable.AnimatedCircularProgressBar_circularProgressBarWidth,
                defaultProgressBarWidth
            )
        } finally {
            // The typed array must be recycled after reading, so this sits in finally and runs
            // even if a read throws.
            attr.recycle()
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // Round caps are used only in open-arc mode; the full-circle gradient ring keeps the
            // default cap.
            if (!linearGradientEnabled) {
                strokeCap = Paint.Cap.ROUND
            }
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            if (!linearGradientEnabled) {
                strokeCap = Paint.Cap.ROUND
            }
        }

        // Angles are degrees clockwise from the 3 o'clock direction. -90 starts at the top for a
        // full 360° ring. -240 with a 300° range runs from 120° to 420°, leaving a 60° gap centred
        // at the bottom.
        if (linearGradientEnabled) {
            startAngle = -90f
            sweepRange = 360f
            gradientRotation = 135f
        } else {
            startAngle = -240f
            sweepRange = 300f
            gradientRotation = 90f
        }

        // Only gradient mode sets a track color and gradient; in open-arc mode the lists stay
        // empty, so updateShaders assigns no shader.
        if (linearGradientEnabled) {
            progressBackgroundColor = ContextCompat.getColor(context, R.color.light_gray)
            gradientColors = listOf(
                ContextCompat.getColor(context, R.color.soft_yellow),
                ContextCompat.getColor(context, R.color.pale_yellow)
            )
            gradientPositions = listOf(0f, 1f)
        } else {
            gradientColors = emptyList()
            gradientPositions = emptyList()
        }

        // Must run after gradientColors and gradientPositions are assigned, because the setter
        // calls updateShaders, which reads them. viewSize is still 0 here, so the bounds are
        // redone in onSizeChanged.
        progressBarWidth = progressBarWidthAttribute

        durations = linkedMapOf()
    }

    var progress: Float
        @Suppress("UNUSED")
        get() = sweepAngle / sweepRange * maxProgress
        set(value) {
            // Maps progress linearly onto degrees: in open-arc mode, progress 50 gives 300 / 100 *
            // 50 = 150° of sweep.
            sweepAngle = sweepRange / maxProgress * value
            invalidate()
            onProgressChanged?.invoke(value)
        }

    fun startAnimation() {
        // Cancelling the previous set keeps its animators from driving progress alongside the new
        // ones.
        animatorSet?.cancel()
        // Stops are sorted with 0 prepended and paired into consecutive ranges. For durations {50:
        // 500, 100: 800} this gives 0→50 over 500 ms, then 50→100 over 800 ms.
        val animators = durations.keys
            .filter { it >= 0 || it <= 100 }
            .plus(0f)
            .sorted()
            .zipWithNext()
            .mapIndexed { index, (from, to) ->
                ValueAnimator.ofFloat(from, to).apply {
                    duration = durations[to] ?: 1000L
                    addUpdateListener { progress = it.animatedValue as Float }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // Reports the step's index as that step begins, so 0 is reported when
                            // the first animator starts.
                            onProgressStepCompleted?.invoke(index)
                        }
                    })
                }
            }

        animatorSet = AnimatorSet().apply {
            playSequentially(animators)
            start()
            addListener(object : AnimatorListenerAdapter() {
                // Animator cancellation also ends the set, so this also runs when startAnimation
                // restarts the animation or the view detaches while it is running.
                override fun onAnimationEnd(animation: Animator) {
                    onProgressCompleted?.invoke()
                }
            })
        }

    }

    /**
     * Recomputes arcBounds from viewSize and the background stroke width. When at least two colors
     * exist, it builds both gradients and picks the linear one in gradient mode, otherwise the
     * sweep one. It then rotates the chosen gradient by gradientRotation about the arc centre and
     * sets it on progressPaint.
     */
    private fun updateShaders() {
        arcBounds.set(
            backgroundPaint.strokeWidth,
            backgroundPaint.strokeWidth,
            viewSize - backgroundPaint.strokeWidth,
            viewSize - backgroundPaint.strokeWidth
        )
        if (gradientColors.size >= 2) {
            sweepShader = SweepGradient(
                arcBounds.centerX(),
                arcBounds.centerY(),
                gradientColors.toIntArray(),
                gradientPositions.toFloatArray()
            )

            // Spans the bounds diagonally from the top-left corner; the later rotation turns that
            // direction about the centre.
            val linearShader = LinearGradient(
                0f,
                0f,
                arcBounds.width(),
                arcBounds.height(),
                gradientColors.toIntArray(),
                gradientPositions.toFloatArray(),
                Shader.TileMode.CLAMP
            )

            val shader = when {
                linearGradientEnabled -> linearShader
                else -> sweepShader
            }

            shader?.apply {
                val matrix = Matrix().also {
                    it.setRotate(
                        gradientRotation,
                        arcBounds.centerX(),
                        arcBounds.centerY()
                    )
                }
                setLocalMatrix(matrix)
                progressPaint.shader = this
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animateOnAttach)
            startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animation so it no longer updates progress on a detached view.
        animatorSet?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // The track is drawn first so the progress arc, sharing its start angle, lies on top.
        canvas.drawArc(arcBounds, startAngle, sweepRange, false, backgroundPaint)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint)
    }

    /**
     * Produces a square from the spec sizes alone, ignoring the modes. For example, 300×200 gives
     * 200×200, while a side under minSize gives minSize×minSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (width < minSize || height < minSize) {
            setMeasuredDimension(
                minSize.toInt(),
                minSize.toInt()
            )
        } else {
            (width.coerceAtMost(height)).let { size ->
                setMeasuredDimension(size, size)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only the width is read because onMeasure makes the view square.
        viewSize = w.toFloat()
        updateShaders()
    }
}

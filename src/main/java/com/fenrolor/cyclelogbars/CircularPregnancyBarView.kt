/*
 * Draws a ring of 40 evenly spaced dots with a stroked progress arc that grows clockwise from the
 * top, according to the time between two dates counted in days or whole weeks. setDates stores the
 * dates and stroke width, then calls setUp, which onSizeChanged also calls. setUp derives the
 * circle geometry from the view width, along with the arc sweep and the dot positions, and onDraw
 * only reads those stored results. Geometry computed before layout is all zero and is replaced
 * once onSizeChanged runs.
 */
package com.fenrolor.cyclelogbars

import app.content.ContentFlows
import com.fenrolor.cherry.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import org.joda.time.Days
import org.joda.time.LocalDate

class CircularPregnancyBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val dotPaint: Paint
    private val markerPaint: Paint
    private val progressPaint: Paint

    /**
     * The geometry fields below are written only by setUp and read by pointAt and onDraw; they
     * stay zero or empty until setUp runs.
     */
    private var inset: Float = 0f
    private var radius: Float = 0f
    private var angleStep: Float = 0f
    private var sweepAngle: Float = 0f
    private var arcRect: RectF = RectF()
    private var points: List<PointF> = emptyList()

    /**
     * Assigning these three directly neither recomputes sweepAngle nor redraws; setDates sets them
     * and then does both.
     */
    var startDate: LocalDate = LocalDate.now()
    var endDate: LocalDate = LocalDate.now()
    var isDayLevel: Boolean = false

    init {
        dotPaint = Paint(1).apply {
            style = Paint.Style.FILL
        }

        markerPaint = Paint(1).apply {
            strokeWidth = context.resources.getDimension(R.dimen.cbars_header_dot_width)
            style = Paint.Style.STROKE
            color = ContentFlows.resolveColor(context, R.color.cbars_header)
        }

        progressPaint = Paint(1).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = ContentFlows.resolveColor(context, R.color.cbars_background)
        }
    }

    private val horizontalInsetFraction = 0.125f

    /**
     * With the 9 degree angleStep, 40 dots times 9 degrees fill exactly 360 degrees.
     */
    private val totalDotCount = 40

    /**
     * In week mode, dot indices 12 and 26 are drawn enlarged and mark where the dot color changes.
     */
    private val firstSecondTrimesterWeek = 12

    private val firstThirdTrimesterWeek = 26

    private val currentDotScale = 1.9f

    private val progressDotRadiusFactor = 0.4f

    private val dotRadiusFactor = 0.115f

    private val shadowRadiusFactor = 0.525f

    /** Returns the point on the progress circle at the given angle in degrees. */
    fun pointAt(angle: Float): PointF {
        // Degrees become radians and the point is placed around the view centre; screen y grows
        // downward, so 0 is the right edge, 90 the bottom and 270 the top, e.g. radius 150 at 270
        // gives (cx, cy - 150).
        val angleRad = angle * PI / 180f
        val x = radius * cos(angleRad).toFloat() + width * 0.5f
        val y = radius * sin(angleRad).toFloat() + height * 0.5f
        return PointF(x, y)
    }

    fun setUp(): Unit {
        val width = width.toFloat()
        // Only width is used, so arcRect is a square; e.g. width 400 gives inset 50, arcRect
        // spanning 50 to 350 and radius 150.
        inset = width * horizontalInsetFraction
        arcRect = RectF(inset, inset, width - inset, width - inset)
        radius = (width - 2 * inset) * 0.5f
        angleStep = 9f
        val elapsedUnits = if (isDayLevel) {
            // Day mode counts both end dates, so equal dates give 1; week mode takes whole weeks,
            // so 13 days give 1 and 14 give 2.
            Days.daysBetween(startDate, endDate).days + 1f
        } else {
            Days.daysBetween(startDate, endDate).toStandardWeeks().weeks.toFloat()
        }
        // The cap of 351 degrees stops the arc at the last dot (index 39) rather than closing the
        // ring; e.g. 2 weeks give 18 degrees, and 45 days give 405 capped to 351.
        sweepAngle = (elapsedUnits * angleStep).coerceAtMost(360f - angleStep)
        // Dots start at the top of the circle (270 degrees) and go clockwise
        val list = ArrayList<PointF>(totalDotCount)
        for (i in 0 until totalDotCount) {
            list.add(pointAt(i * angleStep + 270f))
        }
        points = list
    }

    fun setDates(strokeWidthDp: Float, start: LocalDate, date: LocalDate, isDayLevel: Boolean): Unit {
        startDate = start
        endDate = date
        this.isDayLevel = isDayLevel
        // The dp width becomes pixels through the system display metrics and is then halved; the
        // shadow radius is 0.525 of that result.
        val progressStrokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            strokeWidthDp,
            Resources.getSystem().displayMetrics
        ) * 0.5f
        progressPaint.strokeWidth = progressStrokeWidth
        progressPaint.setShadowLayer(progressStrokeWidth * shadowRadiusFactor, 0f, 0f, ContentFlows.resolveColor(context, R.color.cbars_progress_background_shadow))
        // setUp runs before postInvalidate so the next draw sees the new sweep; postInvalidate may
        // be called from a non-UI thread.
        setUp()
        postInvalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int): Unit {
        // Every size change rebuilds the geometry because all of it scales with width.
        setUp()
    }

    override fun onDraw(canvas: Canvas): Unit {
        val progressDot = points.firstOrNull()
        // unfilledPaint is the same object as dotPaint, and its color is overwritten before every
        // circle.
        val unfilledPaint = dotPaint

        // The arc and the top dot are drawn first, so the ring dots drawn below paint over them.
        if (progressDot != null) {
            unfilledPaint.color = ContentFlows.resolveColor(context, R.color.cbars_header_progress_background)
            canvas.drawArc(arcRect, 270f, sweepAngle, false, progressPaint)
            ContentFlows.drawCircle(canvas, progressDot, progressPaint.strokeWidth * progressDotRadiusFactor, unfilledPaint)
        }

        points.forEachIndexed { index, point ->
            val isCurrentNode = if (isDayLevel) index == 0 else index in listOf(0, firstSecondTrimesterWeek, firstThirdTrimesterWeek)
            val colorResId = when {
                // In week mode, indices 12 to 25 get one color, 26 and up another, and 0 to 11 the
                // fallback; in day mode every dot gets the same color.
                !isDayLevel && index >= firstSecondTrimesterWeek ->
                    if (index < firstThirdTrimesterWeek) R.color.cbars_header_week_twelve_passed_line else R.color.cbars_progress_goal
                isDayLevel -> R.color.cbars_header_progress_text
                else -> R.color.cbars_header_week_midgestation_label
            }

            val scale = if (isCurrentNode) currentDotScale else 1f
            // E.g. a 20 px stroke gives dots of radius 2.3 px, or 4.37 px when enlarged.
            val dotRadius = progressPaint.strokeWidth * dotRadiusFactor * scale
            unfilledPaint.color = ContentFlows.resolveColor(context, colorResId)
            ContentFlows.drawCircle(canvas, point, dotRadius, unfilledPaint)
        }

        // The ring marker sits at the arc's end angle with half the stroke width as its radius,
        // and it is drawn even when there are no dots.
        ContentFlows.drawCircle(canvas, pointAt(sweepAngle + 270f), progressPaint.strokeWidth * 0.5f, markerPaint)
    }
}

/*
 * Draws a cycle as a ring of day dots along a 300-degree arc that starts at -60 degrees, with
 * optional date labels. Assigning data, calling setBarWidth or a size change each run
 * updateGeometry. That method caches the radius, one point per day, the label rectangles and the
 * point subsets for period and fertile days, and onDraw only reads this cache. With filledDays
 * set, the ring is a fixed 28 dots counted from today, coloured by index, with no labels.
 * Otherwise the arc spans cycleStart to cycleEnd, with period, fertile, start and selected-date
 * markers layered on top.
 */
package com.fenrolor.cyclelogbars

import app.content.ContentFlows
import com.fenrolor.cherry.R
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import com.fenrolor.cyclelogbars.CycleBarData
import app.util2.ColorResolver
import app.util2.TypefaceLoader
import org.joda.time.Days
import org.joda.time.LocalDate
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class CircularCycleBarView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs) {
    /**
     * When filledDays is set, the ring has a fixed length and the dots after the first filledDays
     * get their own colour; otherwise it shows the cycle from cycleStart to cycleEnd.
     */
    var data: CycleBarData =
        LocalDate.now().let { date -> CycleBarData(date, date, date, date, date, date, false, 0, null, null) }
        set(value) {
            // The field is stored before updateGeometry because that method reads every position
            // from data; postInvalidate then schedules the redraw.
            field = value
            updateGeometry()
            postInvalidate()
        }

    // Layout constants
    private val startAngle = -60f
    private val maxSweep = 300f // 5/6 of circle

    /**
     * This counts day steps, not dots: the ring holds totalDays + 1 points.
     */
    private var totalDays: Int = 0
    private var angleStep: Float = 0f
    private var arcSweep: Float = 0f
    private var radius: Float = 0f
    private var padding: Float = 0f
    private var circleBounds = RectF()

    /**
     * Measured labels.
     */

    private var startLabel: String = ""
    private var endLabel: String = ""
    private var startLabelRect: RectF? = null
    private var endLabelRect: RectF? = null
    private val labelHeight: Float
    private var nextLabelWidth: Float = 0f
    private var startLabelWidth: Float = 0f

    /**
     * Location cache
     */
    private var dayLocations: List<Pair<LocalDate, PointF>> = emptyList()
    private lateinit var dateLocation: PointF
    private lateinit var ovulationLocation: PointF
    private lateinit var cycleStartLocation: PointF
    private lateinit var periodDaysLocations: ArrayList<PointF>
    private lateinit var fertileDaysLocations: List<PointF>

    /**
     * Paint objects
     */
    private val dateStrokePaint: Paint

    private val cornerRadius: Float
    private val cyclePaint: Paint
    private val predictedPaint: Paint
    private val dotPaint: Paint
    private val whitePaint: Paint
    private val startLabelPaint: Paint
    private val endLabelPaint: Paint
    private val labelTextPaint: Paint

    fun setBarWidth(width: Float) {
        // Half of the requested dp width becomes the stroke, so 20 dp at density 2 gives 40 px and
        // a 20 px stroke. The dot sizes in drawDot and onDraw scale from this stroke.
        val actualWidth = 0.5f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, Resources.getSystem().displayMetrics)
        listOf(predictedPaint, cyclePaint).forEach {
            it.strokeWidth = actualWidth
        }
        listOf(cyclePaint, whitePaint).forEach {
            // The shadow blur is 1.05 times half the stroke, so a 20 px stroke gets a 10.5 px
            // blur.
            it.setShadowLayer(1.05f * 0.5f * actualWidth, 0f, 0f, ContentFlows.color(context, R.color.shadow))
        }
        updateGeometry()
        postInvalidate()
    }

    init {
        labelHeight = resources.getDimensionPixelSize(R.dimen.circular_bar_label_height).toFloat()
        cornerRadius = resources.getDimensionPixelSize(R.dimen.pagoda_stroke_width).toFloat()
        dateStrokePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = ContentFlows.color(context, 2131099689)
                strokeWidth = context.resources.getDimension(R.dimen.chart_dot_outer_stroke)
            }
        cyclePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                color = ContentFlows.color(context, R.color.white)
            }
        predictedPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                color = ContentFlows.color(context, R.color.period_predicted)
            }
        dotPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
            }
        whitePaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
            }
        startLabelPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL_AND_STROKE
                color = ColorResolver.getColor(resources, R.color.period, null)
            }
        endLabelPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL_AND_STROKE
                color = ColorResolver.getColor(resources, R.color.ovulation, null)
            }
        labelTextPaint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ColorResolver.getColor(resources, R.color.white, null)
                textAlign = Paint.Align.CENTER
                textSize = resources.getDimension(R.dimen.text_param)
                typeface = TypefaceLoader.fontTypeface(context, R.font.maven_regular)
            }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        // Positions depend on width and height, so any cache built before layout is rebuilt once
        // the real size is known.
        updateGeometry()
    }

    private fun updateGeometry() {
        val width = width.toFloat()

        // Padding is an eighth of the width on each side, so for width 800 the bounds run 100..700
        // and the radius is 300. Height does not enter, so the bounds are always square.
        padding = 0.125f * width
        circleBounds = RectF(padding, padding, width - padding, width - padding)
        radius = 0.5f * (width - 2 * padding)

        val filledDays = data.filledDays
        val cycleStart = data.cycleStart
        val cycleEnd = data.cycleEnd
        val selectedDate = data.selectedDate
        val highlight = data.highlight
        val hasEnd = data.hasEnd
        // A cycle whose start and end are 28 days apart gives totalDays 28, 29 dots and an
        // angleStep of about 10.7 degrees; fill mode uses 27 steps, giving 28 dots.
        totalDays =
            when {
                filledDays == null -> Days.daysBetween(cycleStart, cycleEnd).days
                else -> 27
            }

        angleStep = maxSweep / totalDays

        if (filledDays == null) {
            // Float arithmetic keeps fractions, so 14 elapsed days of 28 give 300 * 14 / 28 = 150
            // degrees. Without an end, the arc reaches whichever is later, the selected date or
            // today.
            arcSweep =
                when (hasEnd) {
                    true -> maxSweep * Days.daysBetween(cycleStart, data.endDate).days / totalDays
                    false -> maxSweep * Days.daysBetween(cycleStart, maxOf(selectedDate, LocalDate.now())).days / totalDays
                }
        } else {
            arcSweep = maxSweep
        }

        val dayLocations = mutableListOf<Pair<LocalDate, PointF>>()

        // The range is inclusive, so the last dot sits at startAngle + maxSweep, which is 240
        // degrees. In fill mode the dates count from today instead of cycleStart.
        for (i in 0..totalDays) {
            dayLocations +=
                when (filledDays) {
                    null -> cycleStart.plusDays(i)
                    else -> LocalDate.now().plusDays(i)
                } to pointOnCircle(startAngle + i * angleStep)
        }
        this.dayLocations = dayLocations.toList()

        startLabel = cycleStart.toString("MMM d")
        // This is empty when there is no highlight date, which suppresses the end label below.
        endLabel = highlight?.date?.toString("MMM d") ?: ""

        labelTextPaint.run {
            // Text widths are widened by 40% so each rounded label box has side margins.
            startLabelWidth = measureText(startLabel) * 1.4f
            nextLabelWidth = measureText(endLabel) * 1.4f
        }

        val startPoint: PointF = pointOnCircle(startAngle)
        // The start label sits above the start dot, centred on it, with its bottom edge one label
        // height above the dot.
        startLabelRect =
            RectF(
                startPoint.x - startLabelWidth / 2f,
                startPoint.y - 2 * labelHeight,
                startPoint.x - startLabelWidth / 2f + startLabelWidth,
                startPoint.y - 2 * labelHeight + labelHeight,
            )

        endLabelRect =
            when {
                endLabel != "" -> {
                    val highlightPoint = pointOnCircle(startAngle + Days.daysBetween(cycleStart, highlight?.date).days * angleStep)
                    // The end label hangs one to two label heights below the highlight dot, which
                    // is placed by the highlight's day offset from cycleStart.
                    RectF(
                        highlightPoint.x - nextLabelWidth / 2f,
                        highlightPoint.y + 1.toFloat() * labelHeight,
                        highlightPoint.x - nextLabelWidth / 2f + nextLabelWidth,
                        highlightPoint.y + 1.toFloat() * labelHeight + labelHeight,
                    )
                }
                else -> null
            }

        // The selected date is placed by its day offset, like the dots, so a date off the dots
        // still gets its own place. The others are assigned only when the date falls on a dot,
        // otherwise the previous value stays; cycle-mode onDraw reads cycleStartLocation, so it
        // must have been set at least once or the lateinit read throws.
        dateLocation = pointOnCircle(startAngle + Days.daysBetween(cycleStart, selectedDate).days * angleStep)
        findLocation(this, cycleStart)?.let { cycleStartLocation = it }
        findLocation(this, highlight?.date)?.let { ovulationLocation = it }

        // These are the dots whose dates lie within highlight.start..highlight.end inclusive; an
        // empty list makes onDraw skip every fertile and ovulation marker.
        fertileDaysLocations =
            highlight?.let {
                dayLocations
                    .filter {
                        it.first >= highlight.start && it.first <= highlight.end
                    }.map { it.second }
            } ?: emptyList()

        // Without a periodEnd, the period runs from cycleStart through the selected date, with
        // both ends inclusive.
        val periodEnd: LocalDate = this@CircularCycleBarView.data.periodEnd ?: selectedDate

        periodDaysLocations =
            ArrayList(
                dayLocations
                    .filter {
                        it.first >= cycleStart && it.first <= periodEnd
                    }.map { it.second },
            )
    }

    /**
     * Degrees are converted to radians around the view centre; since screen y grows downward,
     * increasing angles move clockwise, the same direction drawArc sweeps.
     */
    private fun pointOnCircle(
        angleDegrees: Float,
    ): PointF =
        PointF(
            width * 0.5f + radius * cos(angleDegrees * PI / 180.0).toFloat(),
            height * 0.5f + radius * sin(angleDegrees * PI / 180.0).toFloat(),
        )

    private fun drawDot(
        point: PointF,
        canvas: Canvas,
        @ColorInt color: Int,
    ) {
        dotPaint.color = color
        // Small dots have a radius of 0.115 of the arc stroke, which is 2.3 px for a 20 px stroke;
        // the start and ovulation markers use 0.4 and the date marker uses 0.5.
        ContentFlows.drawCircle(canvas, point, 0.115f * cyclePaint.strokeWidth, dotPaint)
    }

    private fun drawLabel(
        canvas: Canvas,
        rect: RectF,
        label: String,
        paint: Paint,
        upDiamond: Boolean,
    ) {
        val x = (rect.left + rect.right) * 0.5f
        // The diamond sits on the edge facing the dot: the bottom edge for the start label above
        // its dot, and the top edge for the end label below its dot.
        val y = if (upDiamond) rect.bottom else rect.top
        // The diamond's half-size is 0.175 of the label height, with the sign flipped because top
        // is above bottom.
        val d = (rect.top - rect.bottom) * 0.175f
        canvas.rotate(45f, x, y)
        canvas.drawRect(x - d, y - d, x + d, y + d, paint)
        // Rotating back restores the canvas so the box and text are drawn unrotated; the diamond
        // partly overlaps the box in the same paint, leaving a pointer toward the ring.
        canvas.rotate(-45f, x, y)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        canvas.drawText(
            label,
            (rect.left + rect.right) / 2f,
            (rect.top + rect.bottom) / 2f + 1.5f * labelTextPaint.descent(),
            labelTextPaint,
        )
    }

    override fun onDraw(canvas: Canvas) {
        val filledDays = data.filledDays
        val hasEnd = data.hasEnd

        when {
            filledDays != null -> {
                val intValue = filledDays.toInt()

                canvas.drawArc(circleBounds, startAngle, arcSweep, false, cyclePaint)
                // Dots with an index of at least filledDays take period_dot and the rest take the
                // other colour; for filledDays 5, indices 0..4 differ from 5..27.
                dayLocations.forEachIndexed { i, point ->
                    drawDot(point.second, canvas, ContentFlows.color(context, if (i > (intValue.minus(1))) R.color.period_dot else 2131099764))
                }
                // Returning here skips the labels, so fill mode never draws them.
                return
            }
            else -> {
                // The predicted arc is drawn first, so the solid cycle arc covers its start and
                // the predicted colour shows only beyond arcSweep.
                if (hasEnd) canvas.drawArc(circleBounds, startAngle, maxSweep, false, predictedPaint)

                canvas.drawArc(circleBounds, startAngle, arcSweep, false, cyclePaint)

                if (hasEnd) ContentFlows.drawCircle(canvas, dateLocation, 0.5f * cyclePaint.strokeWidth, whitePaint)

                dayLocations.forEach { (_, point) ->
                    drawDot(point, canvas, ContentFlows.color(context, 2131099764))
                }

                // Later draws land on top, in this order: base dots, the large cycle-start marker,
                // period dots, fertile dots, the ovulation marker, and last the outlined ring at
                // the selected date.
                val cycleStartLocation: PointF = this.cycleStartLocation
                dotPaint.color = ContentFlows.color(context, R.color.period_active)
                ContentFlows.drawCircle(canvas, cycleStartLocation, 0.4f * cyclePaint.strokeWidth, dotPaint)

                periodDaysLocations.forEach {
                    drawDot(it, canvas, ContentFlows.color(context, R.color.period))
                }

                fertileDaysLocations.takeIf { it.isNotEmpty() }?.run {
                    forEach {
                        drawDot(it, canvas, ContentFlows.color(context, R.color.ovulation))
                    }
                    val ovulationLocation: PointF = this@CircularCycleBarView.ovulationLocation
                    dotPaint.color = ContentFlows.color(context, R.color.ovulation_active)
                    ContentFlows.drawCircle(canvas, ovulationLocation, 0.4f * cyclePaint.strokeWidth, dotPaint)
                    // The inner dot is redrawn over the larger active marker so it shows inside
                    // it.
                    drawDot(ovulationLocation, canvas, ContentFlows.color(context, R.color.ovulation))
                }

                ContentFlows.drawCircle(canvas, dateLocation, 0.5f * cyclePaint.strokeWidth, dateStrokePaint)
            }
        }

        // Draw labels
        startLabelRect?.let { drawLabel(canvas, it, startLabel, startLabelPaint, true) }
        endLabelRect?.let { drawLabel(canvas, it, endLabel, endLabelPaint, false) }
    }

    companion object {
        /**
         * Matches a dot by exact date and returns null for a null date or a date not on the ring,
         * which leaves the caller's cached location unchanged.
         */
        private fun findLocation(
            view: CircularCycleBarView,
            date: LocalDate?,
        ): PointF? {
            date ?: return null
            return view.dayLocations.find { it.first == date }?.second
        }
    }
}

/*
 * Draws a rounded cycle bar: a gray track, a first segment labelled with a day count, and, only
 * when ovulation, fertile-end and next-period dates are all present, a green segment labelled with
 * the next period date. Assigning cycleBarData or a size change runs computeLayout, which turns
 * the dates into pixel rectangles stored in drawData. onDraw only paints those rectangles and
 * picks colours from the prediction flag. Layout waits for the first onSizeChanged, because width
 * and height are zero before it.
 */
package com.fenrolor.settingitems

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.settings.CycleBarData
import app.ui.settings.CycleDrawData
import app.ui.settings.CycleOutlineProvider
import app.ui.settings.CycleUtils
import org.nanobit.perioddiary.R

class CycleBarView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val grayPaint: Paint
    val predictionPaint: Paint
    val redPaint: Paint
    val ovulationPaint: Paint
    val labelPaint: Paint
    val darkLabelPaint: Paint

    /**
     * Stays false until onSizeChanged first runs, and until then computeLayout returns at once.
     */
    var sized = false

    /**
     * Output of computeLayout and the only geometry onDraw reads; null means nothing is drawn.
     */
    var drawData: CycleDrawData? = null

    /**
     * Every assignment recomputes the layout and posts an invalidate, which may be called off the
     * UI thread; before the first size change the layout step is skipped, and onSizeChanged picks
     * the data up later.
     */
    var cycleBarData: CycleBarData?
        get() = barData
        set(value) {
            barData = value
            computeLayout()
            postInvalidate()
        }

    private var barData: CycleBarData? = null

    init {
        grayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = context.getColor(R.color.gray_cycle)
        }

        predictionPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = context.getColor(R.color.red_prediction)
        }

        redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = context.getColor(R.color.red)
        }

        ovulationPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = context.getColor(R.color.green_ovulation)
        }

        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.white)
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(R.dimen.text_size_cycle_bar)
            typeface = ResourcesCompat.getFont(context, R.font.circular_pro_regular)
        }

        darkLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.black_almost)
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(R.dimen.text_size_cycle_bar)
            typeface = ResourcesCompat.getFont(context, R.font.circular_pro_regular)
        }
    }

    fun computeLayout() {
        if (!sized) return
        val barData = barData ?: run {
            drawData = null
            return
        }

        // Cycles longer than 45 days are drawn as 45, so each day stays at least width/45 wide;
        // for example, width 450 with a 60-day cycle gives 10 px per day.
        val cycleLength = Math.min(barData.cycleLength, 45)

        val barHeight =
            resources.getDimensionPixelSize(R.dimen.height_cycle_bar).toFloat()

        val top = (height - barHeight) / 2f
        val bottom = (height + barHeight) / 2f
        val radius = barHeight / 2f
        val dayWidth = width.toFloat() / cycleLength
        // The baseline centres the text vertically: halfway between the text size and the view
        // height, lifted by the descent.
        val textY = (labelPaint.textSize + height.toFloat()) / 2f - labelPaint.descent()

        val barLength = CycleUtils.daysBetween(barData.cycleStart, barData.periodStart)
        // Short bars are widened to seven days, long ones capped at the drawn cycle length
        val drawBarLength = if (barLength < 7) {
            7
        } else if (barLength <= cycleLength) {
            barLength
        } else {
            cycleLength
        }


        // At 15 px per day, barLength 5 gives 105 px and 28 gives 420 px, while 40 on a 30-day
        // cycle gives 450 px.
        val rect = RectF(0f, top, drawBarLength * dayWidth, bottom)

        val duration = CycleUtils.daysBetween(barData.cycleStart, barData.periodEnd)

        val label = resources.getQuantityString(R.plurals.days, duration, duration)
        val labelWidth = labelPaint.measureText(label)

        // With a 28-day bar, duration 5 spans 7 days (duration plus two fits), duration 26 or 27
        // spans 27 (one day short of the bar), and duration 30 spans 30.
        val labelDuration = duration + 2
        val minLabelDuration = if (labelDuration < drawBarLength) {
            labelDuration
        } else if (duration < drawBarLength) {
            drawBarLength - 1
        } else {
            duration
        }

        // The segment is at least as wide as its text plus one end radius, then clipped to the bar
        // end; for example, 7 days at 15 px is 105 px, which beats a 50 px label plus radius 10.
        val labelRightPx = Math.max(labelWidth + radius, minLabelDuration * dayWidth)
        val labelRightRestricted = Math.min(labelRightPx, rect.right)

        val labelRect = RectF(0f, top, labelRightRestricted, bottom)

        val ovulationDate = barData.ovulationDate
        val fertileEnd = barData.fertileEnd
        val nextPeriod = barData.nextPeriodStart

        if (ovulationDate != null && fertileEnd != null && nextPeriod != null) {
            // Subtracting 1 and adding 2 nets one extra day. For example, an ovulation offset of
            // 14 at 15 px per day gives left 225, and a one-day fertile span adds 3 days for right
            // 270.
            val left =
                (CycleUtils.daysBetween(barData.cycleStart, ovulationDate) - 1 + 2) * dayWidth
            val right =
                left + (CycleUtils.daysBetween(ovulationDate, fertileEnd) + 2) * dayWidth

            // The green segment never starts inside the first label, and its right edge is never
            // left of its start.
            val leftRestricted = Math.max(left, labelRect.right)
            val rightRestricted = Math.max(leftRestricted, right)

            val label2 = nextPeriod.toString("d MMM")
            val label2Width = labelPaint.measureText(label2)
            // This is the right edge needed to fit the date after the segment start; when it is
            // wider, the segment is stretched. In the example, a 40 px date with radius 10 needs
            // 275, so right becomes 275.
            val widthLabel2Displayed = leftRestricted + (label2Width + radius)

            val rightModified0 = if (widthLabel2Displayed < rightRestricted) {
                rightRestricted
            } else {
                widthLabel2Displayed
            }

            val rightModified = if (rightModified0 < labelRect.right) {
                labelRect.right
            } else {
                rightModified0
            }

            val rightModified2 = Math.min(rightModified, rect.right)

            val leftForLabel2 = rightModified2 - (radius + label2Width)

            // Overlap means clipping to the bar end left too little room for the date, so the
            // start moves left to fit the text, though never past the first label. In the example,
            // 275 minus 50 equals the start of 225, so nothing moves.
            val overlap = leftForLabel2 < leftRestricted

            val leftModified = if (overlap) {
                Math.max(leftForLabel2, labelRect.right)
            } else {
                Math.max(leftRestricted, labelRect.right)
            }

            val label2Rect = RectF(leftModified, top, rightModified2, bottom)


            this.drawData =
                CycleDrawData(
                    textY,
                    radius,
                    rect,
                    label,
                    labelRect,
                    label2,
                    label2Rect
                )


        } else {
            this.drawData =
                CycleDrawData(
                    textY,
                    radius,
                    rect,
                    label,
                    labelRect,
                    null,
                    null
                )
        }
    }

    /**
     * Centring relies on the paint using CENTER alignment, which both label paints set.
     */
    fun drawCenteredText(canvas: Canvas, rect: RectF, text: String, textPosY: Float, paint: Paint) {
        val center = (rect.left + rect.right) / 2f
        canvas.drawText(text,center, textPosY, paint)
    }

    override fun onDraw(canvas: Canvas) {
        val drawData = drawData ?: return
        // The gray track is painted first so that both label segments sit on top of it.
        canvas.drawRoundRect(drawData.rect, drawData.radius, drawData.radius, grayPaint)

        outlineProvider = CycleOutlineProvider(drawData)

        val barData = barData
        // Predicted data gets the prediction fill with dark text, and anything else gets red with
        // white text; the green segment always uses white text.
        if (barData != null && barData.isPrediction) {
            canvas.drawRoundRect(drawData.labelRect, drawData.radius, drawData.radius, predictionPaint)
            drawCenteredText(canvas, drawData.labelRect, drawData.label, drawData.textY, darkLabelPaint)

        } else {
            canvas.drawRoundRect(drawData.labelRect, drawData.radius, drawData.radius, redPaint)
            drawCenteredText(canvas, drawData.labelRect, drawData.label, drawData.textY, labelPaint)
        }

        val label2 = drawData.label2
        val label2Rect = drawData.label2Rect
        if (label2 != null && label2Rect != null) {
			canvas.drawRoundRect(label2Rect, drawData.radius, drawData.radius, ovulationPaint)
			drawCenteredText(canvas, label2Rect, label2, drawData.textY, labelPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        sized = true
        computeLayout()
    }
}

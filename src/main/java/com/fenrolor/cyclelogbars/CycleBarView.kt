/*
 * Draws a horizontal cycle bar with up to three layers. The first is a translucent background bar
 * whose length follows the elapsed days; the second is an optional filled period rectangle, and
 * the third an optional outlined rectangle holding a highlighted date, each carrying text.
 * updateLabels turns cycleBarData and the view size into a CycleBarLabels value, and onDraw only
 * paints that stored value. updateLabels runs when data is assigned and again from onSizeChanged,
 * while hasSize makes calls before the first size change do nothing. All lengths are multiples of
 * one day width, with at most 45 days visible.
 */
package com.fenrolor.cyclelogbars

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.fenrolor.cherry.R
import app.util2.ColorResolver
import app.util2.TypefaceLoader
import org.joda.time.Days
import kotlin.math.roundToInt

@Suppress("SpellCheckingInspection")
class CycleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val background: Paint
    private val highlight: Paint
    private val outline: Paint
    private val highlightedRangeTitle: Paint
    private val startRangeTitle: Paint
    private val endRangeTitle: Paint
    private val title: Paint

    /**
     * Stays false until the first onSizeChanged; until then updateLabels returns early because
     * width and height are not yet known.
     */
    private var hasSize = false
    /**
     * Null until a layout has been computed, and onDraw draws nothing while it is null.
     */
    private var label: CycleBarLabels? = null

    var cycleBarData: CycleBarData? = null
        set(data) {
            field = data
            // The layout is recomputed before postInvalidate so the redraw uses it; before the
            // view has a size, label stays unchanged.
            updateLabels()
            postInvalidate()
        }

    private val backgroundAlpha = 0.2745f

    private val maxVisibleDays = 45

    private val minimumLabelDays = 7

    private val highlightedRangeStartOffsetDays = 1

    private val rangeEndPaddingDays = 2

    private val centerDivisor = 2f

    private val baselineInsetFactor = 0.9f

    init {
        background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, R.color.cbars_content_table_header_separator, null)
        }
        // The transparency is applied to the background bar paint only
        background.alpha = (backgroundAlpha * 255).roundToInt()
        highlight = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, R.color.cbars_content_table_goal, null)
        }
        outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ColorResolver.getColor(resources, R.color.cbars_progress_goal, null)
        }

        highlightedRangeTitle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(resources, R.color.cbars_background, null)
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(R.dimen.cbars_label_big)
            typeface = TypefaceLoader.getFont(context, R.font.manrope_regular)
        }
        startRangeTitle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(resources, R.color.cbars_background, null)
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(R.dimen.cbars_label_big)
            typeface = TypefaceLoader.getFont(context, R.font.benton_sans_regular)
        }
        endRangeTitle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(resources, R.color.cbars_header, null)
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(R.dimen.cbars_label_big)
            typeface = TypefaceLoader.getFont(context, R.font.benton_sans_regular)
        }
        title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ColorResolver.getColor(resources, R.color.cbars_onboarding_blue, null)
            textAlign = Paint.Align.LEFT
            textSize = resources.getDimension(R.dimen.cbars_label_medium)
            typeface = TypefaceLoader.getFont(context, R.font.benton_sans_book)
        }
    }

    fun updateLabels(): Unit {
        if (!hasSize) return

        cycleBarData?.let { data ->
            val singleText = context.getString(R.string.title)
            // At most 45 day slots fit; e.g. a 28 day cycle gives 28 slots, and a 60 day cycle
            // gives 45.
            val maxDays = minOf(data.cycleLength, maxVisibleDays)
            val barPadding = resources.getDimensionPixelSize(R.dimen.cbars_bar_padding).toFloat()
            val barHeight = resources.getDimensionPixelSize(R.dimen.cbars_bar_description_title_padding).toFloat()
            // barTop and barBottom centre a bar of barHeight vertically in the view.
            val barTop = (height - barHeight) / centerDivisor
            val barBottom = (height + barHeight) / centerDivisor

            // Figure out the label and bar rectangles
            val cp = resources.getDimensionPixelSize(R.dimen.cbars_text_padding).toFloat() // Corner radius
            // E.g. width 480, barPadding 30 and 28 slots give a day width of 450 / 28, about
            // 16.07.
            val dayWidth = (width - barPadding) / maxDays
            val tp = resources.getDimensionPixelSize(R.dimen.cbars_label_smallest).toFloat() // Text padding
            // Elapsed days are raised to at least 7 first and only then capped at maxDays, so a
            // short span still yields 7 when maxDays is below 7.
            val h = Days.daysBetween(data.startDate, data.endDate).days.let {
                if (it < minimumLabelDays) minimumLabelDays else if (it <= maxDays) it else maxDays
            }
            val min = dayWidth * h
            // The background bar always starts at x 0 and reaches barPadding plus h day widths;
            // e.g. 20 days at 16.07 end near 351.4.
            val av = RectF(0f, barTop, barPadding + min, barBottom)

            // The count shown is the raw day difference, not the clamped h.
            val startText = Days.daysBetween(data.startDate, data.endDate).days.toString()
            val secondDate = data.periodEndDate
            // Without a period end date, only the bar and the single title are laid out.
            if (secondDate == null) {
                label = CycleBarLabels(tp, cp, av, startText, singleText)
                return
            }
            val allQ = Days.daysBetween(data.startDate, secondDate).days
            val endText = allQ.toString()
            val allW = allQ + rangeEndPaddingDays
            // allDays adds two days of padding when that still stays below h; otherwise it is h -
            // 1 if the period is shorter than h, else the period itself. E.g. with h 20, a period
            // of 5 gives 7, 18 gives 19, and 25 stays 25.
            val allDays = if (allW < h) allW else if (allQ < h) h - 1 else allQ
            // The period rectangle is at least as wide as its text plus cp and at most min, the
            // day extent of the background bar.
            val allLabelW = minOf(
                maxOf(highlightedRangeTitle.measureText(endText) + cp, allDays * dayWidth),
                min
            )
            // In RTL the period rectangle is anchored to the right edge of the view instead of the
            // left.
            val allLabel = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                RectF(width - allLabelW, barTop, width.toFloat(), barBottom)
            } else {
                RectF(0f, barTop, allLabelW, barBottom)
            }

            // Add the highlighted labelling, if applicable
            val range = data.cycleHighlight ?: run {
                label = CycleBarLabels(tp, cp, av, startText, singleText, endText, allLabel)
                return
            }
            // The highlight starts one day after its offset from startDate and spans its own
            // length plus two days.
            val curStart = dayWidth * (Days.daysBetween(data.startDate, range.highlightStart).days + highlightedRangeStartOffsetDays)
            val curEnd = dayWidth * (Days.daysBetween(range.highlightStart, range.highlightEnd).days + rangeEndPaddingDays) + curStart
            // minLeft keeps the highlight from starting inside the period rectangle.
            val minLeft = maxOf(curStart, allLabel.right)
            val minRight = maxOf(minLeft, curEnd)
            val highlightedText = range.highlightCenter.toString("MMM d")
            val textWidth = highlightedRangeTitle.measureText(highlightedText) + cp
            // The right edge is the largest of the text end, the highlight end and the period end,
            // but never beyond min; e.g. day width 10, min 300, start 280, end 340 and text 50
            // give 300.
            val clampedRight = minOf((minLeft + textWidth).coerceAtLeast(minRight).coerceAtLeast(allLabel.right), min)
            val shiftedLeft = clampedRight - textWidth
            // When the min cap pulled the right edge in, the left edge moves left to keep the text
            // width, but never past the period rectangle; in the example above it becomes 250
            // instead of 280. Otherwise it stays at minLeft.
            val rectLeft = if (minLeft > shiftedLeft) maxOf(shiftedLeft, allLabel.right) else maxOf(minLeft, allLabel.right)

            label = CycleBarLabels(
                tp, cp, av, startText, singleText, endText, allLabel,
                highlightedText, RectF(rectLeft, barTop, clampedRight, barBottom)
            )
        }
    }

    /**
     * Half of height plus text size centres the text vertically, and the baseline is then raised
     * by 0.9 of the paint's descent.
     */
    fun baselineY(paint: Paint): Float =
        ((height + paint.textSize) / centerDivisor) - paint.descent() * baselineInsetFactor

    /**
     * Draw label on the left or the right portion of the rectangle.
     * This is necessary for languages that read right-to-left.
     */
    fun drawAlignedText(canvas: Canvas, rect: RectF, title: String, padding: Float, paint: Paint, alignSide: LabelAlignSide) {
        // LEFT and RIGHT swap under RTL, so LEFT always means the reading-start side.
        val leftInLtr = alignSide == LabelAlignSide.LEFT && layoutDirection == View.LAYOUT_DIRECTION_LTR
        val rightInRtl = alignSide == LabelAlignSide.RIGHT && layoutDirection == View.LAYOUT_DIRECTION_RTL
        val leftInRtl = alignSide == LabelAlignSide.LEFT && layoutDirection == View.LAYOUT_DIRECTION_RTL
        val rightInLtr = alignSide == LabelAlignSide.RIGHT && layoutDirection == View.LAYOUT_DIRECTION_LTR
        val x = when {
            leftInLtr || rightInRtl -> rect.left + padding
            // x is passed as is, so where the glyphs fall around it depends on the paint's
            // textAlign.
            leftInRtl || rightInLtr -> rect.right - padding
            else -> null
        }
        // For any alignSide and direction pair not listed above, x is null and nothing is drawn.
        x?.let { canvas.drawText(title, it, baselineY(paint), paint) }
    }

    override fun onDraw(canvas: Canvas) {
        label?.apply {
            // Draw order sets the stacking: the background bar first, then the period rectangle,
            // then the highlight rectangle on top.
            canvas.drawRoundRect(barRect, radius, radius, background)
            // The elapsed-day count goes on the bar's reading-end side.
            drawAlignedText(canvas, barRect, startText, padding, endRangeTitle, LabelAlignSide.RIGHT)
            val rect = endRect
            val text = endText
            // Both the period rectangle and its text must exist, and the highlight is drawn only
            // inside this branch.
            if (rect != null && text != null) {
                canvas.drawRoundRect(rect, radius, radius, this@CycleBarView.highlight)
                drawAlignedText(canvas, rect, text, padding, startRangeTitle, LabelAlignSide.LEFT)
                middleText?.let { middle ->
                    middleRect?.let { middleBounds ->
                        canvas.drawRoundRect(middleBounds, radius, radius, outline)
                        canvas.drawText(
                            middle,
                            (middleBounds.left + middleBounds.right) / 2f,
                            baselineY(highlightedRangeTitle),
                            highlightedRangeTitle
                        )
                    }
                }
            } else {
                // Draw label if there's no second calendar date
                drawAlignedText(canvas, barRect, singleText, padding, title, LabelAlignSide.LEFT)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The flag is set before updateLabels so that its early return no longer applies.
        hasSize = true
        updateLabels()
    }
}

/*
 * Draws either a column chart or a temperature line chart with AAChart inside one
 * ConstraintLayout, or shows a no-data state instead. Callers pass values, x category labels and y
 * tick positions; getYTickPositionsBar can compute symmetric y ticks. setupBarChart and
 * setupLineChart turn period and ovulation index ranges into band series spanning the whole y
 * range, combine them with the data series into AAOptions, draw them, and then set which of the
 * four bound views is visible. Those views (chartView, noDataView, noDataText, noFenmeTixImage)
 * are the state that the setup methods and setNoData share.
 */
package com.fenrolor.pdcore.features.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fenrolor.pdcore.databinding.ChartViewBinding
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAColumn
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AASeries
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aatools.AAColor
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import org.joda.time.LocalDate
import kotlin.math.absoluteValue
import kotlin.math.ceil
import kotlin.math.max

/**
 * Custom view for showing line chart and bar charts.
 * Wrapper class around AAChart library.
 * Showing preferred value of temperature, menstruation, ovulation and no-data view.
 * In case of no-data view show FenmeTix oriented logic.
 */

class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout; every method reaches the four views through it.
     */
    private val binding: ChartViewBinding = ChartViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Read at click time by the handler that setupBarChart puts on noFenmeTixImage, so it may be
     * assigned before or after that call; while null, clicks do nothing.
     */
    var onFenmeTixClickListener: (() -> Unit)? = null

    /**
     * Vertical gradient used as the color of the column series built by createBarElements.
     */
    private val barGradient = AAGradientColor.linearGradient(
        AALinearGradientDirection.ToTop,
        startColor = "#FFBBAD",
        endColor = "#FE8F77"
    )

    /**
     * Applied once at construction; later calls only redraw new options into the same chartView.
     */
    init {
        binding.chartView.apply {
            setClearBackgroundColor(true)
            isNestedScrollingEnabled = false
            isMotionEventSplittingEnabled = true
        }
    }


    /**
     * Draws columns when items holds at least one non-null value, otherwise falls through to the
     * no-data branch at the end. Period and ovulation pairs are index ranges over positions 0 to
     * items.size - 1 in the map's iteration order. For example, 7 days with periods [(0, 2)] shade
     * indices 0, 1 and 2.
     */
    fun setupBarChart(
        items: Map<LocalDate, Double?>,
        xAxisCategories: List<String>,
        yAxisTickPos: List<Double>,
        isGraphMonthly: Boolean,
        ovulations: List<Pair<Int, Int>> = emptyList(),
        periods: List<Pair<Int, Int>> = emptyList(),
        yAxisLabelsColor: String = "#FF957F",
        showAlternateGridColor: Boolean = false,
        showYLines: Boolean = true,
        tooltipHeaderFormat: String = "<b>{point.x}:\u003C/b> ",
        tooltipValueFormat: String = "{point.y}",
        xAxisTickPos: Array<Int> = arrayOf(1, 2, 3, 4, 5, 6, 7),
        xAxisLabelsFormatter: String = "function () { return this.value; }",
        hasFenmeTixDevice: Boolean = false
    ) = with(binding) {

        // Set on every call, so a repeated call replaces the handler rather than adding another.
        noFenmeTixImage.setOnClickListener { onFenmeTixClickListener?.invoke() }

        // An empty map and a map whose values are all null both reach the no-data branch below.
        if (items.isNotEmpty()) {
            items.entries
                .firstOrNull { it.value != null }?.let {
                    val period = setupPeriod(items.size, periods, yAxisTickPos)
                    val ovulation = setupOvulation(items.size, ovulations, yAxisTickPos)
                    val options = prepareGraphOptions(
                        items.values.toList(),
                        xAxisCategories,
                        period,
                        ovulation,
                        yAxisTickPos,
                        yAxisLabelsColor,
                        showAlternateGridColor,
                        showYLines,
                        xAxisTickPos = xAxisTickPos,
                        xAxisLabelsFormatter = xAxisLabelsFormatter
                    )

                    // Negative point padding lets the columns grow past their category slot, by
                    // less when isGraphMonthly is true.
                    options.plotOptions =
                        AAPlotOptions()
                            .series(AASeries())
                            .column(AAColumn().pointPadding(if (isGraphMonthly) -0.1f else -0.2f))

                    // Replaces the tooltip built by aa_toAAOptions; valueDecimals(1) shows y with
                    // one decimal, e.g. 36.42 as 36.4.
                    options.tooltip =
                        AATooltip()
                            .backgroundColor("#EFEFF9")
                            .borderWidth(0)
                            .borderColor("#EFEFF9")
                            .borderRadius(0)
                            .headerFormat(tooltipHeaderFormat)
                            .pointFormat(tooltipValueFormat)
                            .valueDecimals(1)
                            .shadow(false)

                    noDataView.isVisible = false
                    noFenmeTixImage.isVisible = false
                    chartView.isVisible = true

                    chartView.aa_drawChartWithChartOptions(options)
                    noDataText.isVisible = false
                    // Leaves the with block so that the no-data visibility settings below are
                    // skipped.
                    return@with
                }
        }

        // Without data, a device owner sees the no-data view and text. Anyone else sees only the
        // noFenmeTixImage.
        noDataView.isVisible = hasFenmeTixDevice
        noFenmeTixImage.isVisible = hasFenmeTixDevice.not()
        chartView.isVisible = false
        noDataText.isVisible = hasFenmeTixDevice

    }

    /**
     * Draws a temperature line with period and ovulation bands. Point order follows the list
     * order, and each point carries only the pair's second value; connectNulls(false) leaves a
     * break at each null. Its no-data branch hides noDataText and leaves noFenmeTixImage as it
     * was.
     */
    fun setupLineChart(
        pairs: List<Pair<Int, Double?>>,
        xAxisCategories: List<String>,
        yAxisTickPositions: List<Double>,
        periods: List<Pair<Int, Int>> = emptyList(),
        ovulations: List<Pair<Int, Int>> = emptyList(),
        tooltipHeaderFormat: String = "<b>{point.x}:\u003C/b> ",
        tooltipValueFormat: String = "{point.y}",
    ) {
        // A list whose values are all 0.0 counts as no data; a list of only nulls passes this
        // check, since null is not equal to 0.0.
        if (pairs.isEmpty() || pairs.all { it.second == 0.0 }) {
            binding.noDataView.isVisible = true
            binding.chartView.isVisible = false
            binding.noDataText.isVisible = false
            return
        }
        val period = setupPeriod(pairs.size, periods, yAxisTickPositions)
        val ovulation = setupOvulation(pairs.size, ovulations, yAxisTickPositions)

        val aaChartModel = AAChartModel()
        val aaTemperatureSeries = AASeriesElement()
            .type(AAChartType.Line)
            .name("Temperature")
            .color("#FE8F77")
            .lineWidth(0.8f)
            .connectNulls(false)
            .enableMouseTracking(true)
            .marker(
                AAMarker().enabled(true).radius(3)
            )
            .data(pairs.map { arrayOf(it.second) }.toTypedArray())

        // The overlay series keep their Arearange type, because a series element's own type takes
        // precedence over the model's Line type.
        aaChartModel
            .chartType(AAChartType.Line)
            .backgroundColor("#FFFFFF")
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .yAxisTitle("")
            .tooltipEnabled(true)
            .animationType(AAChartAnimationType.EaseInQuint)
            .animationDuration(100)
            .series(
                arrayOf(
                    aaTemperatureSeries,
                    createPeriodOverlayElement(period),
                    createOvulationOverlayElement(ovulation)
                )
            )

        // The conversion exposes axis objects that AAChartModel does not configure; they are
        // changed in place below.
        val aaoptions = aaChartModel.aa_toAAOptions()

        aaoptions.yAxis?.let {
            // Fixed tick positions pin the y range to the caller's values, for example those from
            // getYTickPositionsBar.
            it.tickPositions(yAxisTickPositions.toTypedArray())

            it.labels?.apply {
                style?.apply {
                    color("#FF957F")
                    fontWeight(AAChartFontWeightType.Regular)
                    fontSize(13)
                }
            }
        }

        aaoptions.xAxis?.let {
            it.categories(xAxisCategories.toTypedArray())
            it.lineColor("#F1F1F2")
            it.tickLength = 0
            // tickInterval 1 together with label step 1 asks for a label under every category.
            it.tickInterval = 1
            it.labels?.apply {
                step(1)
            }
            it.labels?.style?.apply {
                setColor(AAColor.Black)
                fontWeight(AAChartFontWeightType.Regular)
                fontSize(13)
            }
        }

        aaoptions.tooltip =
            AATooltip()
                .backgroundColor("#EFEFF9")
                .borderWidth(0)
                .borderColor("#EFEFF9")
                .borderRadius(0)
                .headerFormat(tooltipHeaderFormat)
                .pointFormat(tooltipValueFormat)
                .valueDecimals(1)
                .shadow(false)

        binding.chartView.aa_drawChartWithChartOptions(aaoptions)

        binding.noDataView.isVisible = false
        binding.chartView.isVisible = true
        binding.noDataText.isVisible = false
    }

    fun setNoData() {
        binding.noDataView.isVisible = true
        // noDataText and noFenmeTixImage are left as they were.
        binding.chartView.isVisible = false
    }

    /**
     * Returns y ticks symmetric around zero that cover the largest absolute value in items, with
     * the range never narrower than minAndMaxLimit. With the defaults and items [0.5, -1.2]: 1.2
     * is raised to 2, step is 4 / 6 = 0, axisMax stays 2, and all five values -2 to 2 are returned
     * because 5 is below 12. resolution must be at least 2, since resolution / 2 is used as a
     * divisor.
     */
    fun getYTickPositionsBar(
        items: List<Double>,
        minAndMaxLimit: Double = 2.0,
        resolution: Int = 12,
    ): List<Double> {
        if (items.isEmpty()) return emptyList()

        val maxAndMinAbsValue =
            max(
                items.minOrNull()?.absoluteValue ?: 0.0,
                items.maxOrNull()?.absoluteValue ?: 0.0
            )

        // Rounds up, so 7.1 gives 7 before the odd check raises it to 8, while 5 stays 5 because
        // it is not above 12 / 2 = 6.
        val maxValue = ceil(maxOf(maxAndMinAbsValue, minAndMaxLimit)).toInt()

        // an odd maximum above half the resolution is raised to the next even value
        val plusOneToMaxValue = if ((maxValue % 2 != 0) && (maxValue > (resolution / 2))) {
            maxValue.plus(1)
        } else {
            maxValue
        }

        // Integer division gives a whole-number step. For the defaults with maximum 8: 16 / 6 = 2,
        // so the ticks are -8, -6, …, 8. With maximum 10 the step is 20 / 6 = 3, and the range is
        // widened to the next multiple of the step, giving -12 to 12 in threes.
        val step = resolution.div(2).let { plusOneToMaxValue.times(2).div(it) }

        // Rounds the maximum up to a multiple of step; when step is 0, the maximum is kept.
        val axisMax = if (step > 0) (plusOneToMaxValue + step - 1) / step * step else plusOneToMaxValue

        val minusMax = (-axisMax..axisMax).toList().map { it.toDouble() }

        // When the range has fewer values than resolution, every integer is kept, e.g. -5 to 5 (11
        // values) for maximum 5 and step 1; otherwise only multiples of step remain.
        val fastRes = if (minusMax.size >= resolution) {
            minusMax.filter { (it % step) == 0.0 }.toList()
        } else {
            minusMax
        }

        return fastRes
    }

    /**
     * Builds one entry per index from 0 until count. Indices inside any inclusive pair range get
     * [index, lowest tick, highest tick], a band over the whole y axis; the other indices get an
     * empty array, which leaves a gap. A pair whose first value is greater than its second adds
     * nothing, and overlapping pairs only repeat indices. Example: count 4, periods [(1, 2)],
     * ticks [-2.0, 0.0, 2.0] give [], [1, -2, 2], [2, -2, 2], []. An empty tick list makes both
     * bounds 0.0.
     */
    private fun setupPeriod(
        count: Int,
        periods: List<Pair<Int, Int>>,
        yAxisTickPos: List<Double>,
    ): List<Array<Double?>> {
        val period = arrayListOf<Array<Double?>>()
        val even = periods.map { IntRange(it.first, it.second).toList() }.flatten()
        repeat(count) {
            if (even.contains(it))
                period.add(arrayOf(it.toDouble(), yAxisTickPos.minOrNull() ?: 0.0, yAxisTickPos.maxOrNull() ?: 0.0))
            else
                period.add(it, arrayOfNulls<Double>(0))
        }
        return period
    }

    /**
     * Same construction as setupPeriod, applied to the ovulation ranges.
     */
    private fun setupOvulation(
        count: Int,
        ovulations: List<Pair<Int, Int>>,
        yAxisTickPos: List<Double>,
    ): List<Array<Double?>> {
        val ovulation = arrayListOf<Array<Double?>>()
        val ovule = ovulations.map { IntRange(it.first, it.second).toList() }.flatten()
        repeat(count) {
            if (ovule.contains(it))
                ovulation.add(arrayOf(it.toDouble(), yAxisTickPos.minOrNull() ?: 0.0, yAxisTickPos.maxOrNull() ?: 0.0))
            else
                ovulation.add(it, arrayOfNulls<Double>(0))
        }
        return ovulation
    }

    /**
     * Combines the bar series and both overlays into AAOptions and styles both axes; setupBarChart
     * then replaces plotOptions and tooltip on the result.
     */
    private fun prepareGraphOptions(
        items: List<Double?>,
        xAxisCategories: List<String>,
        periodData: List<Array<Double?>>,
        ovulationData: List<Array<Double?>>,
        yAxisTickPos: List<Double>,
        yAxisLabelsColor: String,
        showAlternateGridColor: Boolean = false,
        showYLines: Boolean = true,
        valuesName: String = "",
        xAxisTickPos: Array<Int> = arrayOf(1, 2, 3, 4, 5, 6, 7),
        xAxisLabelsFormatter: String = "function () { return this.value; }",
    ): AAOptions {

        val aaChartModel = AAChartModel()
            .chartType(AAChartType.Line)
            .dataLabelsEnabled(false)
            .gradientColorEnable(true)

        val aaOptions = aaChartModel
            .backgroundColor(AAColor.White)
            .legendEnabled(false)
            .yAxisTitle("")
            .axesTextColor("#FF957F")
            .tooltipEnabled(true)
            .animationType(AAChartAnimationType.EaseInQuint)
            .animationDuration(100)
            .series(
                arrayOf(
                    createBarElements(items, valuesName),
                    createPeriodOverlayElement(periodData),
                    createOvulationOverlayElement(ovulationData)
                )
            ).aa_toAAOptions()

        aaOptions.yAxis?.let {
            it.tickPositions(yAxisTickPos.toTypedArray())

            it.labels?.apply {
                style?.apply {
                    color(yAxisLabelsColor)
                    fontWeight(AAChartFontWeightType.Regular)
                    fontSize(13)
                }
            }
            if (showAlternateGridColor) {
                it.alternateGridColor("#F9F9FA")
            }
            // Hiding y lines zeroes both the axis line width and the grid line width.
            if (showYLines.not()) {
                it.lineWidth(0f)
                it.gridLineWidth(0f)
            }
        }

        aaOptions.xAxis?.let {
            it.lineColor("#F1F1F2")
            it.tickLength = 0
            it.categories(xAxisCategories.toTypedArray())
            it.tickInterval = 1
            // Ticks appear only at these category indices; the default is 1 to 7.
            it.tickPositions(xAxisTickPos)
            it.labels?.step(1)
            it.labels?.style?.apply {
                setColor(AAColor.Black)
                fontWeight(AAChartFontWeightType.Regular)
                fontSize(13)
            }
            // The formatter is JavaScript source handed to the chart as a string; the default
            // returns each category unchanged.
            it.labels?.formatter(xAxisLabelsFormatter)
        }

        return aaOptions
    }

    /**
     * zIndex -100 draws the band behind the data series, and with mouse tracking, tooltip and
     * marker turned off it cannot be hovered or selected.
     */
    private fun createPeriodOverlayElement(data: List<Array<Double?>>): AASeriesElement =
        AASeriesElement()
            .name("period")
            .type(AAChartType.Arearange)
            .fillColor("#FFB0CD26")
            .color("#FF1944")
            .lineWidth(6f)
            .allowPointSelect(false)
            .showInLegend(false)
            .marker(AAMarker().enabled(false))
            .enableMouseTracking(false)
            .tooltip(null)
            .data(data.toTypedArray())
            .zIndex(-100)

    /**
     * Same settings as the period overlay, with its own name and colors.
     */
    private fun createOvulationOverlayElement(data: List<Array<Double?>>): AASeriesElement {
        return AASeriesElement()
            .name("ovulation")
            .type(AAChartType.Arearange)
            .fillColor("#0FC99C18")
            .color("#0FC99C")
            .lineWidth(6f)
            .allowPointSelect(false)
            .showInLegend(false)
            .marker(AAMarker().enabled(false))
            .enableMouseTracking(false)
            .tooltip(null)
            .data(data.toTypedArray())
            .zIndex(-100)
    }

    /**
     * Null values are dropped, but each kept point keeps its original index as x. For example,
     * [3.0, null, 5.0] gives the points [0, 3.0] and [2, 5.0], which leaves slot 1 empty.
     */
    private fun createBarElements(
        values: List<Double?>,
        valuesName: String,
    ): AASeriesElement {
        val barElements = AASeriesElement()
            .name(valuesName)
            .type(AAChartType.Column)
            .color(barGradient)
            .borderWidth(0)
            .enableMouseTracking(true)
            .data(
                values.mapIndexedNotNull { index, value -> if (value == null) null else arrayOf(index, value) }
                    .toTypedArray()
            )
        return barElements
    }
}

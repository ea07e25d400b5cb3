/*
 * Shows a chart that draws a line series over rounded column ranges on shared x indices, drawn
 * with AAChartModel. Callers pass everything at once to showChart, which turns the point lists
 * into series data and builds a chart model. It then expands the model into full options, adjusts
 * the axes, plot options and tooltip, and draws the result. Each call rebuilds and redraws the
 * whole chart. No chart state is kept between calls.
 */
package com.fenrolor.pdcore.features.chart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.fenrolor.pdcore.databinding.ViewChartMixedBinding
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptionsConstructor
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAColumnrange
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerHover
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarkerStates
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aatools.AAColor

import kotlin.math.roundToInt

class MixedChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var binding: ViewChartMixedBinding

    /**
     * Inflating with attachToParent true puts the chart layout inside this LinearLayout, so the
     * view needs no other setup before showChart is called.
     */
    init {
        binding = ViewChartMixedBinding.inflate(LayoutInflater.from(context), this, true)
        binding.chart.apply {
            setClearBackgroundColor(true)
            setNestedScrollingEnabled(false)
            setMotionEventSplittingEnabled(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun showChart(
        minValue: Float,
        maxValue: Float,
        lineLabel: String,
        lineColor: String,
        rangeLabel: String,
        rangeColor: String,
        labels: List<String>,
        lineData: List<MixedChartPoint>,
        rangeData: List<MixedChartRange>,
        overlayLabels: List<String> = emptyList(),
    ) {
        // Each point becomes an [x, y] array and each range an [x, low, high] array, so both
        // series share the same x indices. For example, MixedChartRange(3, 10, 40) becomes [3, 10,
        // 40].
        val lineDataArray = lineData.map { arrayOf(it.index, it.value) }
        val rangeDataArray = rangeData.map { arrayOf(it.index, it.valueMin, it.valueMax) }

        // Only the first and last overlay labels are shown. With a single label, both ends show
        // the same text.
        if (overlayLabels.isNotEmpty()) {
            binding.labelStart.text = overlayLabels.first()
            binding.labelEnd.text = overlayLabels.last()
        } else {
            binding.labelStart.text = ""
            binding.labelEnd.text = ""
        }

        // The line has zIndex 1, so it is drawn above the range columns, which have zIndex 0.
        val lineSeries = AASeriesElement()
            .type(AAChartType.Line)
            .color(lineColor)
            .name(lineLabel)
            .lineWidth(0.8f)
            .enableMouseTracking(true)
            .zIndex(1)
            .data(lineDataArray.toTypedArray<Any?>())
            .marker(
                AAMarker()
                    .lineWidth(0.7f)
                    .lineColor(AAColor.white)
                    .states(
                        AAMarkerStates()
                            .hover(AAMarkerHover().enabled(false))
                    )
            )

        // This series sets no type or colour. It takes the model's Columnrange chart type and the
        // single rangeColor from colorsTheme.
        val chartSeries = AASeriesElement()
            .enableMouseTracking(true)
            .name(rangeLabel)
            .zIndex(0)
            .data(rangeDataArray.toTypedArray<Any?>())

        val aaChartModel = AAChartModel()
            .chartType(AAChartType.Columnrange)
            .colorsTheme(arrayOf(rangeColor))
            .animationType(AAChartAnimationType.EaseInQuint)
            .animationDuration(200)
            .axesTextColor(AAColor.black)
            .xAxisVisible(overlayLabels.isEmpty())
            .legendEnabled(false)
            .yAxisTitle("")
            .margin(
                arrayOf(
                    10f,
                    20f,
                    40f,
                    40f
                )
            )
            .series(arrayOf(lineSeries, chartSeries))

        // The edits below change this options object after the model is expanded, so they override
        // any model-derived values. They must happen before the draw call.
        val aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel)

        // Each safe call skips its block if that section is null, and the chart then keeps the
        // model's defaults.
        aaOptions.plotOptions?.apply {
            columnrange(
                AAColumnrange().apply {
                    borderRadius(5.0f)
                    borderWidth(0.0f)
                }
            )
        }
        // Any range under two still gets a tick interval of 1. For example, 0 to 1 gives 0.25,
        // which rounds to 0 and is then raised to 1. If minValue is above maxValue, the interval
        // is also raised to 1.
        aaOptions.yAxis?.apply {
            min(minValue)?.max(maxValue)
            lineWidth(0.0f)?.gridLineWidth(0.0f)
            alternateGridColor("#F9F9FA")
            // Aims for about four bands. For example, a range of 0 to 100 gives a tick every 25.
            tickInterval(((maxValue - minValue) / 4).roundToInt().coerceAtLeast(1))
            labels(
                AALabels()
                    .x(-5.0f)
                    .align(AAChartAlignType.Right)
                    .style(
                        AAStyle()
                            .color(AAColor.black)
                            .fontWeight(AAChartFontWeightType.Regular)
                            .fontSize(11f)
                    )
            )
        }
        aaOptions.xAxis?.apply {
            // A dashed grid line and a label appear at every 12th category.
            tickInterval(12)?.lineWidth(0.0f)?.gridLineWidth(1.0f)?.gridLineDashStyle("Dash")
            labels(
                AALabels()
                    .y(20f)
                    .x(0f)
                    .align(AAChartAlignType.Center)
                    .style(
                        AAStyle()
                            .color(AAColor.black)
                            .fontWeight(AAChartFontWeightType.Regular)
                            .fontSize(10f)
                    )
            )
            // Categories are matched to x values by position, so labels[i] names the point or
            // range whose index is i.
            categories(labels.toTypedArray())
        }
        // With valueDecimals 0, tooltip values show as whole numbers.
        aaOptions.tooltip(
            AATooltip()
                .backgroundColor("#ffffff")
                .borderWidth(0.0f)
                .borderColor(AAColor.black)
                .headerFormat("Time: <b>{point.x}</b><br>")
                .valueDecimals(0)
        )

        // This renders the options built above, replacing whatever the chart showed before.
        binding.chart.aa_drawChartWithChartOptions(aaOptions)
    }

}

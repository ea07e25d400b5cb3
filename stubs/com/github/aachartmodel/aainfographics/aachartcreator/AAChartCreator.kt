// Stand-in for AAChart's chart creator (com.github.aachartmodel.aainfographics.aachartcreator),
// not the real library (which draws with Highcharts in a WebView): the chart model, its
// conversion to options, and a plain view that takes the options and shows nothing of them.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

enum class AAChartType(val value: String) {
    Line("line"),
    Column("column"),
    Arearange("arearange"),
    Columnrange("columnrange"),
}

enum class AAChartAnimationType(val value: String) {
    EaseInQuint("easeInQuint"),
}

enum class AAChartFontWeightType(val value: String) {
    Regular("regular"),
}

enum class AAChartAlignType(val value: String) {
    Right("right"),
    Center("center"),
}

class AASeriesElement {
    var type: String? = null
    var name: String? = null
    var color: Any? = null
    var fillColor: String? = null
    var lineWidth: Float? = null
    var borderWidth: Number? = null
    var connectNulls: Boolean? = null
    var enableMouseTracking: Boolean? = null
    var allowPointSelect: Boolean? = null
    var showInLegend: Boolean? = null
    var marker: com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker? = null
    var tooltip: AATooltip? = null
    var data: Array<out Any?>? = null
    var zIndex: Int? = null

    fun type(prop: AAChartType): AASeriesElement = apply { type = prop.value }
    fun name(prop: String?): AASeriesElement = apply { name = prop }
    fun color(prop: Any?): AASeriesElement = apply { color = prop }
    fun fillColor(prop: String?): AASeriesElement = apply { fillColor = prop }
    fun lineWidth(prop: Float?): AASeriesElement = apply { lineWidth = prop }
    fun borderWidth(prop: Number?): AASeriesElement = apply { borderWidth = prop }
    fun connectNulls(prop: Boolean?): AASeriesElement = apply { connectNulls = prop }
    fun enableMouseTracking(prop: Boolean?): AASeriesElement = apply { enableMouseTracking = prop }
    fun allowPointSelect(prop: Boolean?): AASeriesElement = apply { allowPointSelect = prop }
    fun showInLegend(prop: Boolean?): AASeriesElement = apply { showInLegend = prop }
    fun marker(prop: com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker?): AASeriesElement = apply { marker = prop }
    fun tooltip(prop: AATooltip?): AASeriesElement = apply { tooltip = prop }
    fun data(prop: Array<out Any?>): AASeriesElement = apply { data = prop }
    fun zIndex(prop: Int?): AASeriesElement = apply { zIndex = prop }
}

class AAChartModel {
    var chartType: String = AAChartType.Line.value
    var backgroundColor: Any? = null
    var dataLabelsEnabled: Boolean? = null
    var legendEnabled: Boolean? = null
    var yAxisTitle: String? = null
    var tooltipEnabled: Boolean? = null
    var animationType: String? = null
    var animationDuration: Int? = null
    var gradientColorEnable: Boolean? = null
    var axesTextColor: String? = null
    var colorsTheme: Array<out Any>? = null
    var xAxisVisible: Boolean? = null
    var margin: Array<out Float>? = null
    var series: Array<out Any>? = null

    fun chartType(prop: AAChartType): AAChartModel = apply { chartType = prop.value }
    fun backgroundColor(prop: Any?): AAChartModel = apply { backgroundColor = prop }
    fun dataLabelsEnabled(prop: Boolean?): AAChartModel = apply { dataLabelsEnabled = prop }
    fun legendEnabled(prop: Boolean?): AAChartModel = apply { legendEnabled = prop }
    fun yAxisTitle(prop: String?): AAChartModel = apply { yAxisTitle = prop }
    fun tooltipEnabled(prop: Boolean?): AAChartModel = apply { tooltipEnabled = prop }
    fun animationType(prop: AAChartAnimationType): AAChartModel = apply { animationType = prop.value }
    fun animationDuration(prop: Int?): AAChartModel = apply { animationDuration = prop }
    fun gradientColorEnable(prop: Boolean?): AAChartModel = apply { gradientColorEnable = prop }
    fun axesTextColor(prop: String?): AAChartModel = apply { axesTextColor = prop }
    fun colorsTheme(prop: Array<out Any>): AAChartModel = apply { colorsTheme = prop }
    fun xAxisVisible(prop: Boolean?): AAChartModel = apply { xAxisVisible = prop }
    fun margin(prop: Array<out Float>): AAChartModel = apply { margin = prop }
    fun series(prop: Array<out Any>): AAChartModel = apply { series = prop }
}

class AAOptions {
    var chartType: String? = null
    var backgroundColor: Any? = null
    var colors: Array<out Any>? = null
    var series: Array<out Any>? = null
    var xAxis: AAXAxis? = null
    var yAxis: AAYAxis? = null
    var tooltip: AATooltip? = null
    var plotOptions: AAPlotOptions? = null

    fun tooltip(prop: AATooltip?): AAOptions = apply { tooltip = prop }
}

object AAOptionsConstructor {
    /** The options a model stands for: its type, colours, series, axes (with axis text colour) and tooltip. */
    fun configureChartOptions(aaChartModel: AAChartModel): AAOptions = AAOptions().apply {
        // The library's constructor also turns the model's data-label, legend, animation, gradient
        // and margin settings into options; this stub copies none of them, so those model fields
        // have no effect here.
        chartType = aaChartModel.chartType
        backgroundColor = aaChartModel.backgroundColor
        colors = aaChartModel.colorsTheme
        series = aaChartModel.series
        xAxis = AAXAxis().apply {
            visible = aaChartModel.xAxisVisible
            labels?.style?.color(aaChartModel.axesTextColor)
        }
        yAxis = AAYAxis().apply {
            title = aaChartModel.yAxisTitle
            labels?.style?.color(aaChartModel.axesTextColor)
        }
        tooltip = AATooltip().enabled(aaChartModel.tooltipEnabled)
        plotOptions = AAPlotOptions()
    }
}

fun AAChartModel.aa_toAAOptions(): AAOptions = AAOptionsConstructor.configureChartOptions(this)

/** Takes the options to draw; nothing is drawn (the real view renders them in a WebView). */
class AAChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private var clearBackground = false
    private var options: AAOptions? = null

    // Only stores the flag, and nothing reads it; the library's view uses it to make the chart's
    // background transparent.
    fun setClearBackgroundColor(clear: Boolean) {
        clearBackground = clear
    }

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        options = chartOptions
        invalidate()
    }
}

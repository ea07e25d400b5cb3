// Stand-in for AAChart's options model (com.github.aachartmodel.aainfographics.aaoptionsmodel),
// not the real library: plain holders for the chart options the app sets, with the chained
// setters it calls.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAlignType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType

class AAStyle {
    /**
     * The fields are private with no getters, so a style can't be read back once set; AAChart's
     * AAStyle exposes them as public properties.
     */
    private var color: String? = null
    private var fontWeight: String? = null
    private var fontSize: Number? = null

    fun color(prop: String?): AAStyle = apply { color = prop }
    fun setColor(prop: String?): AAStyle = apply { color = prop }
    fun fontWeight(prop: AAChartFontWeightType): AAStyle = apply { fontWeight = prop.value }
    fun fontSize(prop: Number?): AAStyle = apply { fontSize = prop }
}

class AALabels {
    var style: AAStyle? = AAStyle()
    var step: Int? = null
    var formatter: String? = null
    var x: Float? = null
    var y: Float? = null
    var align: String? = null

    fun style(prop: AAStyle?): AALabels = apply { style = prop }
    fun step(prop: Int?): AALabels = apply { step = prop }
    fun formatter(prop: String?): AALabels = apply { formatter = prop }
    fun x(prop: Float?): AALabels = apply { x = prop }
    fun y(prop: Float?): AALabels = apply { y = prop }
    fun align(prop: AAChartAlignType): AALabels = apply { align = prop.value }
}

/** Axis settings shared by the x and y axes. */
open class AAAxis {
    var labels: AALabels? = AALabels()
    var categories: Array<out String>? = null
    var tickPositions: Array<out Any>? = null
    var tickInterval: Number? = null
    var tickLength: Number? = null
    var lineColor: String? = null
    var lineWidth: Float? = null
    var gridLineWidth: Float? = null
    var gridLineDashStyle: String? = null
    var alternateGridColor: String? = null
    var min: Float? = null
    var max: Float? = null
    var visible: Boolean? = null
    var title: String? = null

    /**
     * Every setter here returns AAAxis, so a chain begun on AAXAxis or AAYAxis loses its subtype;
     * in AAChart those are separate classes whose setters return their own type.
     */
    fun labels(prop: AALabels?): AAAxis = apply { labels = prop }
    fun categories(prop: Array<out String>?): AAAxis = apply { categories = prop }
    fun tickPositions(prop: Array<out Any>?): AAAxis = apply { tickPositions = prop }
    fun tickInterval(prop: Number?): AAAxis = apply { tickInterval = prop }
    fun lineColor(prop: String?): AAAxis = apply { lineColor = prop }
    fun lineWidth(prop: Float?): AAAxis = apply { lineWidth = prop }
    fun gridLineWidth(prop: Float?): AAAxis = apply { gridLineWidth = prop }
    fun gridLineDashStyle(prop: String?): AAAxis = apply { gridLineDashStyle = prop }
    fun alternateGridColor(prop: String?): AAAxis = apply { alternateGridColor = prop }
    fun min(prop: Float?): AAAxis = apply { min = prop }
    fun max(prop: Float?): AAAxis = apply { max = prop }
}

class AAXAxis : AAAxis()

class AAYAxis : AAAxis()

class AATooltip {
    var enabled: Boolean? = null
    var backgroundColor: String? = null
    var borderWidth: Number? = null
    var borderColor: String? = null
    var borderRadius: Number? = null
    var headerFormat: String? = null
    var pointFormat: String? = null
    var valueDecimals: Int? = null
    var shadow: Boolean? = null

    fun enabled(prop: Boolean?): AATooltip = apply { enabled = prop }
    fun backgroundColor(prop: String?): AATooltip = apply { backgroundColor = prop }
    fun borderWidth(prop: Number?): AATooltip = apply { borderWidth = prop }
    fun borderColor(prop: String?): AATooltip = apply { borderColor = prop }
    fun borderRadius(prop: Number?): AATooltip = apply { borderRadius = prop }
    fun headerFormat(prop: String?): AATooltip = apply { headerFormat = prop }
    fun pointFormat(prop: String?): AATooltip = apply { pointFormat = prop }
    fun valueDecimals(prop: Int?): AATooltip = apply { valueDecimals = prop }
    fun shadow(prop: Boolean?): AATooltip = apply { shadow = prop }
}

class AAMarkerHover {
    var enabled: Boolean? = null

    fun enabled(prop: Boolean?): AAMarkerHover = apply { enabled = prop }
}

class AAMarkerStates {
    var hover: AAMarkerHover? = null

    fun hover(prop: AAMarkerHover?): AAMarkerStates = apply { hover = prop }
}

class AAMarker {
    var enabled: Boolean? = null
    var radius: Number? = null
    var lineWidth: Float? = null
    var lineColor: String? = null
    var states: AAMarkerStates? = null

    fun enabled(prop: Boolean?): AAMarker = apply { enabled = prop }
    fun radius(prop: Number?): AAMarker = apply { radius = prop }
    fun lineWidth(prop: Float?): AAMarker = apply { lineWidth = prop }
    fun lineColor(prop: String?): AAMarker = apply { lineColor = prop }
    fun states(prop: AAMarkerStates?): AAMarker = apply { states = prop }
}

/**
 * This stub holds no series options at all, while AAChart's AASeries carries settings such as
 * marker, stacking and animation.
 */
class AASeries

class AAColumn {
    var pointPadding: Float? = null

    fun pointPadding(prop: Float?): AAColumn = apply { pointPadding = prop }
}

class AAColumnrange {
    var borderRadius: Float? = null
    var borderWidth: Float? = null

    fun borderRadius(prop: Float?): AAColumnrange = apply { borderRadius = prop }
    fun borderWidth(prop: Float?): AAColumnrange = apply { borderWidth = prop }
}

class AAPlotOptions {
    var series: AASeries? = null
    var column: AAColumn? = null
    var columnrange: AAColumnrange? = null

    fun series(prop: AASeries?): AAPlotOptions = apply { series = prop }
    fun column(prop: AAColumn?): AAPlotOptions = apply { column = prop }
    fun columnrange(prop: AAColumnrange?): AAPlotOptions = apply { columnrange = prop }
}

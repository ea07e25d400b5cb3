// Stand-in for AAChart's colour tools (com.github.aachartmodel.aainfographics.aatools), not the
// real library: the colour names and the linear gradient the app's charts use.
package com.github.aachartmodel.aainfographics.aatools

object AAColor {
    const val Black = "#000000"
    const val White = "#ffffff"
    const val black = "#000000"
    const val white = "#ffffff"
}

enum class AALinearGradientDirection(val stops: Map<String, Int>) {
    ToTop(mapOf("x1" to 0, "y1" to 1, "x2" to 0, "y2" to 0)),
}

object AAGradientColor {
    /** A gradient as the chart's colour object: the direction and the two end colours. */
    fun linearGradient(direction: AALinearGradientDirection, startColor: String, endColor: String): Map<String, Any> =
        mapOf(
            "linearGradient" to direction.stops,
            "stops" to arrayOf(arrayOf(0, startColor), arrayOf(1, endColor)),
        )
}

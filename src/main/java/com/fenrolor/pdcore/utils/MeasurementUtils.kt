/*
 * Stateless unit conversions for temperature, length and weight, plus decimal rounding. Every
 * function is a pure arithmetic expression over its argument.
 */
package com.fenrolor.pdcore.utils

import java.math.BigDecimal
import kotlin.math.roundToInt

fun celsiusToFahrenheit(celsius: Double) = 1.8 * celsius + 32

/**
 * This omits the +32 offset, for converting temperature differences rather than readings.
 */
fun celsiusToFahrenheitDelta(celsius: Double) = 1.8 * celsius

fun fahrenheitToCelsius(fahrenheit: Double) = (fahrenheit - 32) * (5 / 9.0)

fun feetToCentimeters(feet: Double) = 12 * 2.54 * feet  // 12 * 2.54 cm

fun kilogramsToPounds(kilograms: Double) = 2.20462262185 * kilograms

fun metersToCentimeters(meters: Double) = meters * 100

fun metersToFeet(meter: Double): Double {
    return meter * 3.28
}

fun metersToFeetAndInches(meters: Double): Pair<Int, Int> {
    val inches = metersToInch(meters).roundToInt()
    // 1.8 m is 70.87 inches, which rounds to 71 and gives (5, 11).
    return inches / 12 to inches % 12
}

fun metersToInch(meter: Double): Double {
    return meter * 39.3700787402
}

fun poundsToKilograms(pounds: Double) = pounds * (1 / 2.20462262185)

fun roundToDecimalPlace(value: Double, decimalPlace: Int = 1): Double {
    // BigDecimal is built from the decimal text of the value, and HALF_DOWN sends exact ties
    // downward, so 2.25 gives 2.2.
    return BigDecimal(value.toString()).setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN).toDouble()
}

/*
 * Integer median and rounding to the nearest tenth.
 */
package com.fenrolor.pdcore.utils

import kotlin.math.ceil
import kotlin.math.floor

/**
 * An empty collection throws on indexing.
 */
fun median(collection: Collection<Int>): Int {
    val sorted = collection.toList().sorted()
    // An odd size uses the middle element twice. For [1, 2, 3, 4] the result is (3 + 2) / 2, which
    // integer division truncates to 2.
    return (sorted[sorted.size / 2] + sorted[(sorted.size - 1) / 2]) / 2
}

fun roundOffDecimal(number: Double): Double {
    val priceAsInt = number * 10
    val roundUp = ceil(priceAsInt) / 10.0
    val roundDown = floor(priceAsInt) / 10.0
    // Ties go to roundUp; 2.34 becomes 2.3.
    return when {
        (number - roundDown) < (roundUp - number) -> roundDown
        else -> roundUp
    }
}

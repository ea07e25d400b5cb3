package units

import android.util.Range
import kotlin.math.roundToInt

/**
 * The first and last value of [values], each multiplied by [factor] and rounded, as a range;
 * e.g. [100, 120] with 0.03527396 gives 4..4 ounces.
 */
fun scaledRange(values: List<Float>, factor: Float): Range<Int> =
    Range((values.first() * factor).roundToInt(), (values.last() * factor).roundToInt())

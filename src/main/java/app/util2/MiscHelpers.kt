/*
 * Stateless helpers: arithmetic and hash-combining steps, StringBuilder appends that return the
 * whole buffer, locale formatting, small map and Bundle shortcuts, count-suffixed logging, and
 * lookups that turn 1-based ordinal ints into constant names. Callers pass every input in, so each
 * call can be reordered freely.
 */
package app.util2

import android.os.Bundle
import androidx.compose.ui.input.key.a_2
import app.logging.LogHelper
import app.ui.handlers.LayoutNodeMeasure
import R.r_2
import java.util.Locale

object MiscHelpers {
    /**
     * Returns i unchanged when it is 1 to 4, and throws NullPointerException for anything else,
     * such as 0 or 5.
     */
    fun clampIndex(i: Int): Int {
        val i1: Int
        if (i != 1) {
            i1 = 2
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw NullPointerException()
                    }
                    return 4
                }
                return 3
            }
            return i1
        }
        return 1
    }

    /**
     * Example: value 5, start 2, scale 3 and offset 1 give (5 − 2) × 3 + 1 = 10.
     */
    fun scaleOffset(value: Float, start: Float, scale: Float, offset: Float): Float {
        return (value - start) * scale + offset
    }

    fun hashFloat(value: Float, offset: Int, multiplier: Int): Int {
        return (value.hashCode() + offset) * multiplier
    }

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so hashBoolean(true, 0, 31) is 1231 ×
     * 31 = 38161.
     */
    fun hashBoolean(value: Boolean, offset: Int, multiplier: Int): Int {
        return (value.hashCode() + offset) * multiplier
    }

    /**
     * The result is the builder's entire contents, not just the two appended values.
     */
    fun appendFloatChar(builder: StringBuilder, value: Float, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    fun appendBooleanChar(builder: StringBuilder, value: Boolean, ch: Char): String {
        builder.append(value)
        builder.append(ch)
        return builder.toString()
    }

    fun formatLocale(args: Array<Any?>, count: Int, locale: Locale, format: String, message: String): String {
        // copyOf(count) cuts args down to count entries, or pads them with nulls when count is
        // larger, before spreading them into String.format. A negative count throws.
        val s2 = String.format(locale, format, *args.copyOf(count))
        return s2
    }

    fun checkKeyValues(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        a_2.a(first)
        a_2.a(second)
        a_2.a(third)
        a_2.a(fourth)
        a_2.a(fifth)
    }

    fun configureView(index: Int, composer: r_2, second: Int, layoutMeasure: LayoutNodeMeasure) {
        composer.g0(index)
        composer.c(second, layoutMeasure)
    }

    /**
     * If firstKey equals secondKey, secondValue overwrites firstValue.
     */
    fun putPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    fun logWithCount(prefix: String, count: Int, tag: String) {
        // Example: prefix "Unknown focus change type: " with count 7 logs "Unknown focus change
        // type: 7" under tag.
        LogHelper.log(tag, StringBuilder(prefix).append(count).toString())
    }

    fun bundleHasKey(c: Class<*>, bundle: Bundle, key: String): Boolean {
        // The class loader is set before the lookup, because reading a bundle may unparcel its
        // contents into classes from c's loader.
        bundle.setClassLoader(c.classLoader)
        return bundle.containsKey(key)
    }

    /**
     * Codes are 1-based, and 0 or anything above 15 throws NullPointerException.
     */
    fun getEdgeName(i: Int): String {
        return when (i) {
            1 -> "ALL"
            2 -> "TOP_LEFT"
            3 -> "TOP_RIGHT"
            4 -> "BOTTOM_LEFT"
            5 -> "BOTTOM_RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "LEFT"
            9 -> "RIGHT"
            10 -> "OTHER_TOP_LEFT"
            11 -> "OTHER_TOP_RIGHT"
            12 -> "OTHER_BOTTOM_LEFT"
            13 -> "OTHER_BOTTOM_RIGHT"
            14 -> "DIAGONAL_FROM_TOP_LEFT"
            15 -> "DIAGONAL_FROM_TOP_RIGHT"
            else -> throw NullPointerException()
        }
    }

    /**
     * An unmatched code returns the four-letter string "null", not a null reference. The same
     * holds for the two lookups below.
     */
    fun getBundleTypeName(i: Int): String {
        return when (i) {
            1 -> "STRING"
            2 -> "STRING_SET"
            3 -> "INT"
            4 -> "LONG"
            5 -> "FLOAT"
            6 -> "BOOLEAN"
            else -> "null"
        }
    }

    fun getWorkStateName(i: Int): String {
        return when (i) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }
    }

    fun getLayoutPhaseName(i: Int): String {
        return when (i) {
            1 -> "Measuring"
            2 -> "LookaheadMeasuring"
            3 -> "LayingOut"
            4 -> "LookaheadLayingOut"
            5 -> "Idle"
            else -> "null"
        }
    }
}

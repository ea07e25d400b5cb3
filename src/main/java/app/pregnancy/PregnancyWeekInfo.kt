/*
 * Holds one pregnancy week's texts and its optional weight ranges and lengths in metric and
 * imperial units.
 */
package app.pregnancy

import android.util.Range

data class PregnancyWeekInfo(
    val week: Int,
    val title: String,
    val info: String,
    val weightGram: Range<Int>?,
    val weightOunces: Range<Int>?,
    val lengthCentimeters: Float?,
    val lengthInches: Float?,
)

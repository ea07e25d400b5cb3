/*
 * Turns brace-marked text into styled spans: the marker characters are removed, and the text they
 * enclosed is made bold, colored or resized. Each styling helper calls getIndexesAndReplace, which
 * strips the start and end markers from the builder in place and returns the span offsets in the
 * stripped text. The helper then applies one span per pair. If no start marker is found or the
 * marker counts differ, no span is applied. A separate helper swaps ASCII digits for Arabic-Indic
 * ones under an Arabic default locale.
 */
package com.fenrolor.pdcore.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt
import java.util.Locale

/**
 * set the given typeface to all text between the start and end matches.
 */
fun String.setTypefaceSpan(typeface: Int, startRegex: Regex, endRegex: Regex): SpannableStringBuilder =
    SpannableStringBuilder(this).setTypefaceSpan(typeface, startRegex, endRegex)

/**
 * set the given typeface to all text between the start and end matches.
 */
fun SpannableStringBuilder.setTypefaceSpan(
    typeface: Int, startRegex: Regex, endRegex: Regex): SpannableStringBuilder {
    var spannableStringBuilder = this
    getIndexesAndReplace(startRegex, endRegex)?.let {
        spannableStringBuilder = it.first
        // The INCLUSIVE_INCLUSIVE flag lets text inserted later at either edge join the bold span,
        // unlike the EXCLUSIVE spans of the other helpers.
        it.second.forEachIndexed { index, _ ->
            spannableStringBuilder.setSpan(StyleSpan(typeface), it.second[index], it.third[index],
                SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }
    return spannableStringBuilder
}

fun SpannableStringBuilder.getIndexesAndReplace(
    startNotation: Regex,
    endNotation: Regex
): Triple<SpannableStringBuilder, ArrayList<Int>, ArrayList<Int>>? {
    // start counts the markers removed so far and is used to shift snapshot positions onto the
    // shrinking builder.
    var start = 0
    val startPosition = ArrayList<Int>()
    val endPosition = ArrayList<Int>()

    // The matchers read a snapshot, so their positions stay those of the text before removal.
    val matcherStart = startNotation.toPattern().matcher(this.toString())
    while (matcherStart.find()) {
        this.replace(matcherStart.start() - start, matcherStart.end() - start, "")
        // Each earlier start marker is assumed to be closed by an end marker before this one
        // opens, so two characters are subtracted per earlier pair. For "a{bc}d{e}f", the second
        // "{" at 6 gives 6 - 2 = 4, the "e" in the final "abcdef".
        startPosition.add(matcherStart.start() - (2 * start))
        start++
    }

    if (startPosition.isEmpty()) return null

    start = 0
    val matcherEnd = endNotation.toPattern().matcher(this.toString())
    while (matcherEnd.find()) {
        this.replace(matcherEnd.start() - start, matcherEnd.end() - start, "")
        // End offsets subtract only earlier end markers, because the start markers are already
        // gone. For the same text the ends are 3 and 6 - 1 = 5, which gives the spans "bc" and
        // "e".
        endPosition.add(matcherEnd.start() - (start++))
    }

    // The start and end markers have already been removed from this builder even when this returns
    // null.
    if (startPosition.size != endPosition.size) return null

    return Triple(this, startPosition, endPosition)
}

fun String.replaceNumberWithArabicIfNeeded() : String {
    // Only an Arabic default locale converts digits; any other locale gets the receiver back
    // unchanged.
    return if (Locale.getDefault().language == "ar") {
        this.replace("0", "\u0660").replace("1", "١").replace("2", "٢").replace("3", "٣").replace("4", "٤")
            .replace("5", "٥").replace("6", "٦").replace("7", "٧").replace("8", "٨").replace("9", "٩")
    }else {this}
}

/**
 *  set foreground color and bold style to all text between "{" and "}".
 */
fun String.setBoldAndBoldColoredSpan(@ColorInt color: Int) =
    this.setBoldColoredSpan(color).setTypefaceSpan(
        Typeface.BOLD,
        Regex("[{]"),
        Regex("[}]")
    )


/**
 * set foreground color to all text between "{" and "}".
 */
fun String.setBoldColoredSpan(@ColorInt color: Int) : SpannableStringBuilder =
    SpannableStringBuilder(this).setForegroundColorSpan(
        color,
        Regex("[{]"),
        Regex("[}]")
    )

fun String.setBoldSpan() = setTypefaceSpan(
    /* typeface */ Typeface.BOLD,
    Regex("[{]"),
    Regex("[}]")
)

fun SpannableStringBuilder.setForegroundColorSpan(
    @ColorInt color: Int,
    startRegex: Regex,
    endRegex: Regex
): SpannableStringBuilder {
    var spannableStringBuilder = this
    getIndexesAndReplace(startRegex, endRegex)?.let {
        spannableStringBuilder = it.first
        it.second.forEachIndexed { index, _ ->
            spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), it.second[index], it.third[index],
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.setSpan(ForegroundColorSpan(color), it.second[index], it.third[index],
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableStringBuilder
}

fun SpannableStringBuilder.setForegroundSizeSpan(
    size: Float,
    startRegex: Regex,
    endRegex: Regex
): SpannableStringBuilder {
    var spannableStringBuilder = this
    getIndexesAndReplace(startRegex, endRegex)?.let {
        spannableStringBuilder = it.first
        it.second.forEachIndexed { index, _ ->
            spannableStringBuilder.setSpan(RelativeSizeSpan(size), it.second[index], it.third[index],
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return spannableStringBuilder
}

fun String.setSmallTextSize() = SpannableStringBuilder(this).setForegroundSizeSpan(
    size = 0.9f,
    Regex("[{]"),
    Regex("[}]")
)

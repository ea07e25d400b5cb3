package com.fenrolor.onboarding.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * Set Bold font-style for the String.
 *
 * ATTENTION: use only complete strings that can't be separated and translated into other languages
 *
 * E.g.: "Sleep {Tracking}, {Relax and Respirate}, and {Body and Mind Connection}"
 *
 * @return string with replaced symbols {} to bold style span /Replacing "{" and "}" on "" and
 * setting spans
 */
internal fun String.setBoldSpan() =
    this.setTypefaceSpan(Typeface.BOLD, Regex("[{]"), Regex("[}]"))

/**
 * Set Html links to the part of the String.
 *
 * ATTENTION: use only complete strings that can't be separated and translated into other languages
 *
 * Replacing "[" and "]" on "" and setting spans
 *
 * @param context fragment's context
 * @param links list of links
 */
internal fun String.setLinks(context: Context?, vararg links: String) =
    SpannableStringBuilder(this).setLinks(context, *links)

/**
 * "/" opens and a single backslash closes the colored part. When no start marker is found or the
 * counts differ, the text is kept as is, markers included.
 */
internal fun String.setColorSpan(@ColorInt color: Int): SpannableString {
    val indexesAndReplace = this.getIndexesAndReplace("/", "\\")
    return if (indexesAndReplace != null) {
        SpannableString(indexesAndReplace.first).apply {
            indexesAndReplace.second.forEachIndexed { index, start ->
                val end = indexesAndReplace.third[index]
                // The end index is exclusive. INCLUSIVE_INCLUSIVE makes text inserted at either
                // edge take the color too.
                setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    } else {
        SpannableString(this)
    }
}

internal fun String.setTypefaceSpan(typeface: Int, startRegex: Regex, endRegex: Regex) =
    SpannableStringBuilder(this).setTypefaceSpan(typeface, startRegex, endRegex)

/**
 * Set Html links to the part of the SpannableStringBuilder.
 *
 * ATTENTION: use only complete strings that can't be separated and translated into other languages
 *
 * Replacing "[" and "]" on "" and setting spans
 *
 * @param context fragment's context
 * @param links list of links
 */
internal fun SpannableStringBuilder.setLinks(context: Context?, vararg links: String) =
    getIndexesAndReplace(Regex("[\\[]"), Regex("[]]"))?.let { (replace, indexes, endIndexes) ->
        indexes.forEachIndexed { index, start ->
            val end = endIndexes[index]
            // The i-th bracket pair opens links[i], so links needs at least as many entries as
            // there are pairs.
            val spannableClick =
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Cancels pending input events on the widget, so the view does not also
                        // act on this click.
                        widget.cancelPendingInputEvents()
                        // With a null context the click does nothing.
                        context?.startBrowser(links[index])
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                }
            replace.setSpan(
                spannableClick, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The receiver itself, with brackets removed and spans set.
        replace
    } ?: this

internal fun SpannableStringBuilder.setBoldSpan() =
    setTypefaceSpan(Typeface.BOLD, Regex("[{]"), Regex("[}]"))

internal fun SpannableStringBuilder.setItalicSpan() =
    setTypefaceSpan(Typeface.ITALIC, Regex("[{]"), Regex("[}]"))

/**
 * Set Bold Italic font-style for the String.
 *
 * ATTENTION: use only complete strings that can't be separated and translated into other languages
 *
 * E.g.: "Sleep {Tracking}, {Relax and Respirate}, and {Body and Mind Connection}"
 *
 * @return string with replaced symbols {} to bold italic style span /Replacing "{" and "}"
 * on "" and setting spans
 */
internal fun SpannableStringBuilder.setBoldItalicSpan() =
    setTypefaceSpan(Typeface.BOLD_ITALIC, Regex("[{]"), Regex("[}]"))

/**
 * Always returns this builder; spans are added only when start and end markers pair up.
 */
internal fun SpannableStringBuilder.setTypefaceSpan(typeface: Int, startRegex: Regex, endRegex: Regex) =
    getIndexesAndReplace(startRegex, endRegex)?.let { (replace, indexes, endIndexes) ->
        indexes.forEachIndexed { index, start ->
            val end = endIndexes[index]
            replace.setSpan(
                StyleSpan(typeface), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        replace
    } ?: this

/**
 * Collect indexes of open and close notations.
 *
 * @param startNotation Regex that is used in the String to mark a start of the text that should be
 * marked with specific style
 * @param endNotation Regex that is used in the String to mark an end of the text that should be
 * marked with specific style
 * @return triple (string, ArrayList<Int>, ArrayList<Int>) string without notations,
 * start indexes of text that should be marked with specific style, end indexes of text that
 * should be marked with specific style
 */
internal fun SpannableStringBuilder.getIndexesAndReplace(startNotation: Regex, endNotation: Regex): Triple<SpannableStringBuilder, ArrayList<Int>, ArrayList<Int>>? {
    // Edits the receiver in place, so markers are removed even when null is returned for
    // unbalanced counts. Offsets assume one-character markers, one removed per match. For example,
    // "a{b}c" becomes "abc" with start 1 and end 2.
    val indexes = arrayListOf<Int>()
    val endIndexes = arrayListOf<Int>()
    var globalSpacesAmount = 0
    var endSpacesAmount = 0
    val startMatcher = startNotation.toPattern().matcher(this.toString())
    while (startMatcher.find()) {
        replace(
            startMatcher.start() - globalSpacesAmount,
            startMatcher.end() - globalSpacesAmount,
            ""
        )
        indexes.add(startMatcher.start() - globalSpacesAmount * 2)
        globalSpacesAmount++
    }
    // With no start marker, returns before the end markers are touched.
    if (indexes.isEmpty()) return null
    val endMatcher = endNotation.toPattern().matcher(this.toString())
    while (endMatcher.find()) {
        replace(
            endMatcher.start() - endSpacesAmount,
            endMatcher.end() - endSpacesAmount,
            ""
        )
        endIndexes.add(endMatcher.start() - endSpacesAmount)
        endSpacesAmount++
    }
    return if (indexes.size == endIndexes.size) {
        Triple(this, indexes, endIndexes)
    } else {
        null
    }
}

/**
 * Replace and collect indexes.
 *
 * @param startNotation String that is used in the String to mark a start of the text that should be
 * marked with specific style
 * @param endNotation String that is used in the String to mark an end of the text that should be
 * marked with specific style
 * @return handled string, start indexes of text that should be marked with specific style List,
 * end indexes of text that should be marked with specific style List OR null when no start
 * notation is found or the counts of start and end notations differ
 */
internal fun String.getIndexesAndReplace(startNotation: String, endNotation: String): Triple<String, ArrayList<Int>, ArrayList<Int>>? {
    // replaceFirst() drops one marker per match, so each later search runs on text already stripped
    // of the earlier markers. For example, "a/bc\d" gives "abcd", start 1, end 3.
    val indexes = arrayListOf<Int>()
    val endIndexes = arrayListOf<Int>()
    var index = 0
    var spacesAmount = 0
    var from: String = this
    while (index != -1) {
        index = from.indexOf(startNotation, index)
        from = from.replaceFirst(startNotation, "")
        if (index != -1) {
            index -= spacesAmount
            indexes.add(index)
            index++
            spacesAmount++
        }
    }
    if (indexes.isEmpty()) return null
    index = 0
    while (index != -1) {
        index = from.indexOf(endNotation, index)
        from = from.replaceFirst(endNotation, "")
        if (index != -1) {
            endIndexes.add(index)
            index++
        }
    }
    return if (indexes.size == endIndexes.size) Triple(from, indexes, endIndexes) else null
}

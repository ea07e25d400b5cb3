/*
 * Computes the x position of a cursor at a text offset in an Android Layout, resolving offsets
 * that sit on a line start or end through the bidi runs of their paragraph. At construction it
 * records where each newline-terminated paragraph ends. getCursorX finds the offset's paragraph by
 * binary search, lazily builds and caches one java.text.Bidi per paragraph, then reorders the
 * line's runs visually and returns either a neighbouring run boundary or the line's left or right
 * edge. The caches are sized once from the text, so they assume the Layout's text does not change
 * afterwards.
 */
package app.text.layout

import android.text.Layout
import android.text.TextUtils
import app.text.compat.Dispatcher
import java.text.Bidi

/**
 * Horizontal cursor positions on a [Layout]; offsets at line boundaries are resolved
 * through the bidi runs of their paragraph.
 */
class BidiLineMeasurer(val layout: Layout) {

    /**
     * Each entry is the exclusive end of a paragraph, one past its '\n', and the last entry is the
     * text length; "ab\ncd" gives [3, 5], "ab\n" gives only [3] because the loop stops at the
     * length, and empty text gives [0].
     */
    val paragraphEnds: ArrayList<Int> = ArrayList<Int>().apply {
        var newlineIndex = 0
        do {
            newlineIndex = layout.text.indexOf('\n', newlineIndex)
            if (newlineIndex < 0) {
                newlineIndex = layout.text.length
            } else {
                newlineIndex += 1
            }
            add(newlineIndex)
        } while (newlineIndex < layout.text.length)
    }
    /**
     * One slot per paragraph; null here means either not computed yet or a paragraph needing no
     * reordering, so bidiComputed tells the two apart.
     */
    val bidiCache: ArrayList<Bidi?> = ArrayList<Bidi?>().also { list ->
        repeat(paragraphEnds.size) {
            list.add(null)
        }
    }
    val bidiComputed: BooleanArray = BooleanArray(size = paragraphEnds.size)
    /**
     * Scratch buffer for copying paragraph text; it grows when a longer paragraph needs it.
     */
    var charBuffer: CharArray? = null

    /**
     * Clamps the offset to the end of the line Layout reports for it, then uses the primary
     * horizontal for the left position and the secondary for the right.
     */
    fun getHorizontalOffset(offset: Int, isLeft: Boolean): Float {
        val layout2 = layout
        val first = minOf(offset, layout.getLineEnd(layout.getLineForOffset(offset)))
        return if (isLeft) layout2.getPrimaryHorizontal(first) else layout2.getSecondaryHorizontal(
            first
        )
    }

    /**
     * Only floor lookups of offsets exactly on a line boundary, and not at either end of the text,
     * go through bidi resolution; everything else uses the Layout's own horizontal positions.
     */
    fun getCursorX(offset: Int, isLeft: Boolean, isFloor: Boolean): Float {
        if (!isFloor) {
            return getHorizontalOffset(offset, isLeft)
        }
        val layout2 = layout
        val lineForOffset = Dispatcher.lineForOffset(layout2, offset, isFloor)
        val lineStart = layout2.getLineStart(lineForOffset)
        val lineEnd = layout2.getLineEnd(lineForOffset)
        if (!(offset == lineStart || offset == lineEnd)) {
            return getHorizontalOffset(offset, isLeft)
        }
        if (offset == 0 || offset == layout2.text.length) {
            return getHorizontalOffset(offset, isLeft)
        }
        // An exact hit i means the offset ends paragraph i, so i + 1 is taken; a miss gives the
        // insertion point, which is the paragraph containing the offset.
        val indexOf = paragraphEnds.binarySearch(offset)
        val upperBound = if (indexOf < 0) -(indexOf + 1) else indexOf + 1
        // With isFloor set, an offset equal to a paragraph end belongs to the paragraph that ends
        // there: ends [3, 5] and offset 3 give upperBound 1, then 0.
        val upperBound2 = if (isFloor && upperBound > 0 && offset == paragraphEnds[upperBound - 1]) {
            upperBound - 1
        } else {
            upperBound
        }
        val lineForOffset2 =
            layout2.getLineForOffset(if (upperBound2 == 0) 0 else paragraphEnds[upperBound2 - 1])
        // -1 is Layout.DIR_RIGHT_TO_LEFT, read from the line holding the paragraph start.
        var isRtl: Boolean = layout2.getParagraphDirection(lineForOffset2) == -1
        // Trailing whitespace is left out of the line range so the runs cover only visible text.
        val trimmedLineEnd = skipTrailingWhitespace(lineEnd, lineStart)
        val paragraphStart = if (upperBound2 == 0) 0 else paragraphEnds[upperBound2 - 1]
        // Bidi indexes from the paragraph start, so line bounds are made relative to it.
        val lineStartInParagraph = lineStart - paragraphStart
        val lineEndInParagraph = trimmedLineEnd - paragraphStart
        val bidiInstance: Bidi?
        if (bidiComputed[upperBound2]) {
            bidiInstance = bidiCache[upperBound2]
        } else {
            val textStart = if (upperBound2 == 0) 0 else paragraphEnds[upperBound2 - 1]
            val textEnd = paragraphEnds[upperBound2]
            val textLength = textEnd - textStart
            var charbuffer = charBuffer
            // The buffer may be longer than textLength, which is why every later call passes the
            // length explicitly.
            if (charbuffer == null || charbuffer.size < textLength) {
                charbuffer = CharArray(textLength)
            }
            TextUtils.getChars(layout2.text, textStart, textEnd, charbuffer, 0)
            // Flags 0 and 1 are Bidi.DIRECTION_LEFT_TO_RIGHT and DIRECTION_RIGHT_TO_LEFT, matching
            // the paragraph's layout direction.
            val paragraphBidi: Bidi? = if (Bidi.requiresBidi(charbuffer, 0, textLength)) {
                val flags =
                    if (layout2.getParagraphDirection(layout2.getLineForOffset(if (upperBound2 == 0) 0 else paragraphEnds[upperBound2 - 1])) != -1) {
                        0
                    } else {
                        1
                    }
                val bidi = Bidi(charbuffer, 0, null, 0, textLength, flags)
                // A single run needs no reordering, so null is cached and later calls take the
                // direction-only path at the end.
                if (bidi.runCount == 1) {
                    null
                } else {
                    bidi
                }
            } else {
                null
            }
            bidiCache[upperBound2] = paragraphBidi
            bidiComputed[upperBound2] = true
            // Once a Bidi was built from the buffer, the shared buffer is not reused
            if (paragraphBidi != null) {
                val charbuffer2 = charBuffer
                // If the Bidi holds the field's own buffer the field is cleared; if a new buffer
                // was allocated, the field keeps its old one.
                charbuffer = if (charbuffer === charbuffer2) {
                    null
                } else {
                    charbuffer2
                }
            }
            charBuffer = charbuffer
            bidiInstance = paragraphBidi
        }
        // Run offsets from the line Bidi are relative to the line, so lineStart is added to make
        // them text offsets.
        val instance = bidiInstance?.createLineBidi(lineStartInParagraph, lineEndInParagraph)
        if (instance != null && instance.runCount != 1) {
            val runCount = instance.runCount
            val arr2 = Array(
                size = runCount,
                init = { index ->
                    CardLayoutRun(
                        instance.getRunStart(index) + lineStart,
                        instance.getRunLimit(index) + lineStart,
                        instance.getRunLevel(index) % 2 == 1
                    )
                })
            val arrByte = ByteArray(instance.runCount) { index ->
                instance.getRunLevel(index).toByte()
            }
            // Odd levels are right-to-left; after this call arr2 is in visual left-to-right order.
            Bidi.reorderVisually(arrByte, 0, arr2, 0, runCount)
            // Example: LTR paragraph, isLeft false, the run at lineStart is RTL, so isRtl stays
            // false; if that run is visually last the line's right edge is returned, otherwise the
            // start of the next visual run.
            if (offset == lineStart) {
                val index = arr2.indexOfFirst { it.start == offset }
                val cardLayoutRun = arr2[index]
                if (isLeft || isRtl == cardLayoutRun.isRtl) {
                    isRtl = !isRtl
                }
                if (index == 0 && isRtl) {
                    return layout2.getLineLeft(lineForOffset)
                }
                if (index == arr2.lastIndex && !isRtl) {
                    return layout2.getLineRight(lineForOffset)
                }
                return if (isRtl) {
                    layout2.getPrimaryHorizontal(arr2[index - 1].start)
                } else {
                    layout2.getPrimaryHorizontal(arr2[index + 1].start)
                }
            }
            // Offsets in trailing whitespace are pulled back to the trimmed end so they match a
            // run's end.
            val endOffset = if (offset > trimmedLineEnd) skipTrailingWhitespace(offset, lineStart) else offset
            val index = arr2.indexOfFirst { it.end == endOffset }
            val cardLayoutRun = arr2[index]
            if (!isLeft && isRtl != cardLayoutRun.isRtl) {
                isRtl = !isRtl
            }
            if (index == 0 && isRtl) {
                return layout2.getLineLeft(lineForOffset)
            }
            if (index == arr2.lastIndex && !isRtl) {
                return layout2.getLineRight(lineForOffset)
            }
            return if (isRtl) {
                layout2.getPrimaryHorizontal(arr2[index - 1].end)
            } else {
                layout2.getPrimaryHorizontal(arr2[index + 1].end)
            }
        }
        // Without several runs only the direction of the first character is compared; at a line
        // start isRtl selects the left edge, at a line end the right edge.
        val rtlCharAt = layout2.isRtlCharAt(lineStart)
        if (isLeft || isRtl == rtlCharAt) {
            isRtl = !isRtl
        }
        return if (if (offset == lineStart) isRtl else !isRtl) {
            layout2.getLineLeft(lineForOffset)
        } else {
            layout2.getLineRight(lineForOffset)
        }
    }

    /**
     * Walks back from an exclusive end over space, newline, U+1680, U+2000 to U+200A except
     * U+2007, U+205F and U+3000, never below localStart; "ab  " with start 0 and end 4 gives 2.
     */
    fun skipTrailingWhitespace(originalEndExcl: Int, localStart: Int): Int {
        var offset = originalEndExcl
        while (offset > localStart) {
            val c = layout.text[offset - 1]
            val consumed = c == ' ' || c == '\n' || c == '\u1680' || (c >= '\u2000' && c <= '\u200a' && c != '\u2007') || c == '\u205f' || c == '\u3000'
            if (!consumed) break
            offset -= 1
        }
        return offset
    }
}

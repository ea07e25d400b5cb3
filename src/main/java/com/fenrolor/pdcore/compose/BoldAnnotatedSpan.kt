/*
 * Walks the text once, appending each stretch that ends at a brace with the style chosen by the
 * brace before it.
 */
package com.fenrolor.pdcore.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * Compose form of setBoldSpan: the text between "{" and "}" is bold, and the braces are dropped.
 */
fun setBoldAnnotatedSpan(text: String): AnnotatedString = buildAnnotatedString {
    var bold = false
    var start = 0
    // For "a{b}c", "a" is appended plain at index 1, "b" is appended bold at index 3, and "c" is
    // appended after the loop.
    text.forEachIndexed { index, char ->
        if (char == '{' || char == '}') {
            val part = text.substring(start, index)
            if (bold) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) } else append(part)
            bold = char == '{'
            start = index + 1
        }
    }
    append(text.substring(start))
}

/*
 * Shows a button label as bold 16sp white text in circularProFamily. Kotlin's uppercase() ignores
 * the device locale.
 */
package com.fenrolor.pdcore.compose.components

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R

@Composable
fun ButtonTextContent(
    text: String,
) {
    Text(
        text = text.uppercase(),
        color = colorResource(id = R.color.white),
        fontSize = 16.sp,
        fontFamily = circularProFamily,
        fontWeight = FontWeight.Bold
    )
}

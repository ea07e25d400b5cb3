package com.fenrolor.pdcore.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Text on a pill: the rounded background is drawn behind it by BackgroundGlowDrawer, enlarged
 * around the text.
 */
@Composable
fun PillText(
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color,
    backgroundColor: Color,
    fontSize: TextUnit
) {
    Text(
        text = text,
        modifier = modifier.drawBehind {
            BackgroundGlowDrawer(0.4f, 0.6f, fontSize, backgroundColor)
        },
        color = textColor,
        fontSize = fontSize,
        fontFamily = circularProFamily,
        fontWeight = FontWeight.Bold
    )
}

/*
 * Draws the gradient call-to-action as one clickable Box: the caller's modifier comes first, then
 * the fixed size, shape, fill and click handling, and the label is centered inside.
 */
package com.fenrolor.pdcore.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fenrolor.pdcore.R

/**
 * Full-width rounded button filled with a horizontal gradient of [colors] (pink to orange unless
 * given), showing [text] through ButtonTextContent.
 */
@Composable
fun ButtonGradient(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(colorResource(id = R.color.pdcore_pink), colorResource(id = R.color.pdcore_orange))
) {
    // Order matters: clip comes before background and clickable, so the gradient and the touch
    // ripple both follow the rounded shape. A 28.dp radius on a 56.dp height makes each end a full
    // half circle, and padding passed in through modifier lands outside the button.
    Box(
        modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(28.dp))
            .background(Brush.horizontalGradient(colors))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        ButtonTextContent(text = text)
    }
}

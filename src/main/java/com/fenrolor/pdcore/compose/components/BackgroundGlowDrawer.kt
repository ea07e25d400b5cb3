/*
 * Paints a rounded rectangle as a DrawScope extension, centered on the current draw area and
 * widened by fractions of its width and height, with corners scaled from a font size.
 */
package com.fenrolor.pdcore.compose.components

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.TextUnit

// Draws a rounded rectangle behind the content, enlarged around it by the given factors.
fun DrawScope.BackgroundGlowDrawer(
    horizontalFactor: Float,
    verticalFactor: Float,
    fontSize: TextUnit,
    backgroundColor: Color
) {
    // Half of each extra size goes on either side: width 100 and horizontalFactor 0.2 give x = -10
    // and width 120. The corner radius is twice fontSize in pixels, and TextUnit.toPx only accepts
    // sp.
    drawRoundRect(
        color = backgroundColor,
        topLeft = Offset(
            size.width * (-0.5f) * horizontalFactor,
            size.height * (-0.5f) * verticalFactor
        ),
        size = Size(size.width * (1 + horizontalFactor), size.height * (1 + verticalFactor)),
        cornerRadius = CornerRadius(
            fontSize.toPx() * 2,
            fontSize.toPx() * 2
        ),
    )
}

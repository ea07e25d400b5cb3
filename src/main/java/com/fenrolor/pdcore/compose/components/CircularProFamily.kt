package com.fenrolor.pdcore.compose.components

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.fenrolor.pdcore.R

/**
 * The Circular Pro typeface of the compose screens; bolder weights are synthesized from the
 * regular face.
 */
val circularProFamily = FontFamily(Font(R.font.circular_pro_regular))

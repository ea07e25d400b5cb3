/*
 * Draws a full-screen dimmed surface that calls onCloseClick when tapped and hosts pop-up content
 * wired to onButtonClick; the default no-op callbacks let the preview call it with no arguments.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.fenrolor.pdcore.R

@Composable
fun SimpleComposablePreview() {
    SurprisePopUpContent()
}

@Composable
fun SurprisePopUpContent(
    onButtonClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
) {
    val bgColor = colorResource(id = R.color.pdcore_black_60)
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onCloseClick.invoke() },
        color = bgColor,
    ) {
        // The call receives the button callback, and whatever it returns is invoked at once with
        // no arguments.
        SurprisePopUpContentLambda { onButtonClick.invoke() }()
    }
}

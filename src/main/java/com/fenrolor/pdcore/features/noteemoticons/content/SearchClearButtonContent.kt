/*
 * Draws a translucent circular clear icon. When tapped, it empties the search text through the
 * caller's callback and then drops focus, which hides the keyboard.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.colorResource
import com.fenrolor.pdcore.R as PDCoreR

/**
 * Search clear button content composable.
 * Displays a search clear button that clears search text and dismisses keyboard.
 */
@Composable
fun SearchClearButtonContent(
    onSearchValueChange: (String) -> Unit,
    focusManager: FocusManager
) {
    // Alpha comes after background in the chain, so it fades the tinted glyph drawn inside it, not
    // the grey circle behind.
    Icon(
        imageVector = Icons.Sharp.Clear,
        contentDescription = null,
        modifier = Modifier
            .background(
                color = colorResource(PDCoreR.color.grey_inactive),
                shape = CircleShape
            )
            .alpha(0.7f)
            .clickable {
                // The text is emptied before focus is cleared, which also turns off the
                // BackHandler in SearchTextField.
                onSearchValueChange("")
                focusManager.clearFocus()
            },
        tint = colorResource(PDCoreR.color.pdcore_black_60)
    )
}

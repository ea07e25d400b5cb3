/*
 * Invoked as a no-argument callback, it empties the search text and then clears focus.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.ui.focus.FocusManager

class ClearSearchLambda(
    private val onSearchValueChange: (String) -> Unit,
    private val focusManager: FocusManager,
) : Function0<Unit> {
    override fun invoke() {
        onSearchValueChange("")
        focusManager.clearFocus()
    }
}

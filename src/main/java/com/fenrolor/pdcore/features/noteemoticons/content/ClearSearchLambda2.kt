package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.ui.focus.FocusManager

/**
 * Empties the search text first, then clears focus.
 */
class ClearSearchLambda2(
  private val onSearchValueChange: (String) -> Unit,
  private val focusManager: FocusManager,
) : () -> Unit {
  override operator fun invoke() {
    onSearchValueChange("")
    focusManager.clearFocus()
  }
}

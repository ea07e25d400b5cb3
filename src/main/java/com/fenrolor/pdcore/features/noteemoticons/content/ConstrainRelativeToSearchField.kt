package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint layout constraints for relative to search field elements.
 * Positions element after the search field, centered vertically.
 */
class ConstrainRelativeToSearchField(
    private val searchField: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Start follows the search field's end, so this element shifts whenever the field's
            // width changes.
            start.linkTo(searchField.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint layout constraints for start and ends elements.
 * Anchors element to the parent's end, centered vertically.
 */
object ConstrainStartAndEnds : (ConstrainScope) -> Unit {
    /**
     * Only end is linked horizontally, so the element keeps to the parent's end. Top and bottom
     * center it vertically.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

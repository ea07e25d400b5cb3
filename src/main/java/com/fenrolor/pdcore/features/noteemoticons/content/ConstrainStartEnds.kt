package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint layout constraints for start/ends elements.
 * Anchors element to the parent's start, centered vertically.
 */
object ConstrainStartEnds : (ConstrainScope) -> Unit {
    /**
     * There is no end link, so the element keeps its own width at the parent's start. Top and
     * bottom center it vertically.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}

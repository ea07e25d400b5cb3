package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint layout constraints for top/bottom start end elements.
 * Centers element in parent.
 */
object ConstrainTopBottomStartEnd : (ConstrainScope) -> Unit {
    /**
     * These are the same four links as ConstrainAllEdges, so both place an element identically.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}

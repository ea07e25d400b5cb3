package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint layout constraints for all edges elements.
 * Centers element in all directions.
 */
object ConstrainAllEdges : (ConstrainScope) -> Unit {
    /**
     * Linking both opposite edge pairs centers the element horizontally and vertically in the
     * parent.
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

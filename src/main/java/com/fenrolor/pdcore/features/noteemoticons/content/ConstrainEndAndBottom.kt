package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint layout constraints for end and bottom elements.
 * Positions element at the end and bottom of the parent.
 */
object ConstrainEndAndBottom : (ConstrainScope) -> Unit {
    /**
     * With no start or top link, the element sits in the parent's bottom-end corner.
     */
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}

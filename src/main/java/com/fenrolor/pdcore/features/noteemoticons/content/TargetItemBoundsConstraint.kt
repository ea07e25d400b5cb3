/*
 * Lays an element over `targetItem` by linking all four of its edges. No width or height is set,
 * so the element keeps its default size and is centred between the linked edges.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Links start, end, top and bottom to the target item.
 */
class TargetItemBoundsConstraint(
    private val targetItem: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(targetItem.start)
            end.linkTo(targetItem.end)
            top.linkTo(targetItem.top)
            bottom.linkTo(targetItem.bottom)
        }
    }
}

package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the width of the first item and the height from the first guide to the last guide.
 */
class ItemSpanConstraint(
    private val items: List<ConstrainedLayoutReference>,
    private val guides: List<ConstraintLayoutBaseScope.HorizontalAnchor>
) : (ConstrainScope) -> Unit {
    /**
     * Only the first item sets the horizontal bounds. Empty items or guides make first() or last()
     * throw NoSuchElementException.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(items.first().start)
            end.linkTo(items.first().end)
            top.linkTo(guides.first())
            bottom.linkTo(guides.last())
            width = Dimension.fillToConstraints
        }
    }
}

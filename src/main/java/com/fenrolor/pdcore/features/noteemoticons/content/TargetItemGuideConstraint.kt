package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Spans the width of the target item and the height from the first guide to the guide at [input] - 1.
 */
class TargetItemGuideConstraint(
    private val targetItem: ConstrainedLayoutReference,
    private val guides: List<ConstraintLayoutBaseScope.HorizontalAnchor>,
    private val input: Int
) : (ConstrainScope) -> Unit {
    /**
     * input is a 1-based count of guides. For example, input 3 links the bottom to guides[2].
     * input must be in 1..guides.size, or indexing throws.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(targetItem.start)
            end.linkTo(targetItem.end)
            top.linkTo(guides.first())
            bottom.linkTo(guides[input-1])
            width = Dimension.fillToConstraints
        }
    }
}

/*
 * Places a wrap-content element right after the end of `line`, centred vertically on the guide at
 * `index`, because both top and bottom link to that one anchor.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class LineGuideConstraint(
    private val line: ConstrainedLayoutReference,
    private val guides: List<ConstraintLayoutBaseScope.HorizontalAnchor>,
    private val index: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // There is no end link, so the element extends to the right of `line` as wide as its
            // content. An out-of-range `index` throws.
            start.linkTo(line.end)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            top.linkTo(guides[index])
            bottom.linkTo(guides[index])
        }
    }
}

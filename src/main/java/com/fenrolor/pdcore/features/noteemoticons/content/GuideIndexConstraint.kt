/*
 * Centres a wrap-content element across the parent and vertically on the guide at `index`, because
 * top and bottom both link to that one anchor. An `index` outside `guides` throws when the
 * constraint is applied.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

class GuideIndexConstraint(
    private val guides: List<ConstraintLayoutBaseScope.HorizontalAnchor>,
    private val index: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
            height = Dimension.wrapContent
            top.linkTo(guides[index])
            bottom.linkTo(guides[index])
        }
    }
}

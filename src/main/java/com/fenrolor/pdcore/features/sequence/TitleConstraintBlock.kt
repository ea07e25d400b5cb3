/*
 * Positions a composable directly below the given title, start-aligned with it and bounded by the
 * parent's end. Its width wraps its content, while its height is set to fill its constraints.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleConstraintBlock(
    private val title: ConstrainedLayoutReference
) {
    operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom)
        scope.start.linkTo(title.start)
        scope.end.linkTo(scope.parent.end)

        scope.width = Dimension.wrapContent
        scope.height = Dimension.fillToConstraints
    }
}

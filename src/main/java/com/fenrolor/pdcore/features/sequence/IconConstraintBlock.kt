/*
 * Places a composable at its parent's top and directly after the given icon's end edge, so it sits
 * beside the icon.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class IconConstraintBlock(
    private val icon: ConstrainedLayoutReference
) {
    operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(icon.end)
    }
}

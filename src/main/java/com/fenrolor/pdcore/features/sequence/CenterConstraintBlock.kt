/*
 * Pins a constrained composable to its parent's top-start corner by linking its top and start
 * edges.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope

private object CenterConstraintBlock {
    operator fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
    }
}

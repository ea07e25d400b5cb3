package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraint block placing the content below [image]. */
internal fun ImageEndConstraint(image: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
	bottom.linkTo(parent.bottom)
	start.linkTo(parent.start)
	end.linkTo(parent.end)
	top.linkTo(image.bottom)
}

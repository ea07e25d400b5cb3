package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Constraint block placing the content above [image]. */
internal fun ImageStartConstraint(image: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
	top.linkTo(parent.top)
	start.linkTo(parent.start)
	end.linkTo(parent.end)
	bottom.linkTo(image.top)
}

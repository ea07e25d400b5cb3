package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Constraint block placing the content below [closeButton], spanning the parent's width. */
internal fun CloseButtonConstraint(closeButton: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
	top.linkTo(closeButton.bottom)
	start.linkTo(parent.start)
	end.linkTo(parent.end)
	bottom.linkTo(parent.bottom)
	width = Dimension.matchParent
	height = Dimension.wrapContent
}

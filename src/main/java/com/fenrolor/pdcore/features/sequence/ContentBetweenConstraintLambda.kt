package com.fenrolor.pdcore.features.sequence

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast
import androidx.constraintlayout.compose.atMost

/** Constraint block placing the content between [topContent] and [bottomContent]. */
internal fun ContentBetweenConstraint(
	topContent: ConstrainedLayoutReference,
	bottomContent: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
	top.linkTo(topContent.bottom)
	start.linkTo(parent.start)
	end.linkTo(parent.end)
	bottom.linkTo(bottomContent.top)
	width = Dimension.fillToConstraints.atMost(300.dp).atLeast(100.dp)
}

package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Constraint block linking the top to [topGuideline] and the sides to the parent. */
internal fun TopGuidelineOnlyConstraint(topGuideline: ConstraintLayoutBaseScope.HorizontalAnchor): ConstrainScope.() -> Unit = {
	top.linkTo(topGuideline)
	start.linkTo(parent.start)
	end.linkTo(parent.end)
}

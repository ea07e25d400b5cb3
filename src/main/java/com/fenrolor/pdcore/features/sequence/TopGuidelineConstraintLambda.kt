package com.fenrolor.pdcore.features.sequence

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/** Constraint block linking the top to [topGuideline] and the end to the parent's end. */
internal fun TopGuidelineConstraint(topGuideline: ConstraintLayoutBaseScope.HorizontalAnchor): ConstrainScope.() -> Unit = {
	top.linkTo(topGuideline)
	end.linkTo(parent.end)
}

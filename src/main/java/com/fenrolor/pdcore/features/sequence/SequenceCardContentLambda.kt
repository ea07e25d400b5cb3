package com.fenrolor.pdcore.features.sequence

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.dimensionResource
import com.fenrolor.pdcore.R

/**
 * Card content composable function.
 * Gradient background.
 * @param onPremiumQuestionClick Callback passed to the inner top content.
 * @param discount Discount shown in the inner top content.
 * @param sequenceType Type of the sequence, selects the colors and the inner content.
 * */
@Composable
internal fun ColumnScope.SequenceCard(
	onPremiumQuestionClick: () -> Unit,
	discount: Int,
	sequenceType: SequenceType
) {
	// getColors must return at least four colors; only the first and fourth are read here, so a
	// shorter list throws.
	val colors = getColors(sequenceType)
	// The gradient runs from the first color at the center out to the fourth.
	Box(
		modifier = Modifier
			.background(
				Brush.radialGradient(
					colors = listOf(colors[0], colors[3]),
				)
			)
			.fillMaxWidth()
			.fillMaxHeight(),
	) {
		// Padding comes before the fill modifiers, so the content fills what remains inside the
		// standard margin.
		InnerTopContent(
			modifier = Modifier
				.padding(dimensionResource(R.dimen.margin_standard))
				.fillMaxWidth()
				.fillMaxHeight(),
			onPremiumQuestionClick = onPremiumQuestionClick,
			discount = discount,
			sequenceType = sequenceType,
		)
	}
}

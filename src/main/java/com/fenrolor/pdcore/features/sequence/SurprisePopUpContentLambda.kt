/*
 * Draws a full-width, content-high column whose background is a horizontal two-colour gradient.
 * The gradient is rounded with the pd_rounded_corner_12 dimension and inset by the standard
 * margin. Children stack from top to bottom with start alignment, though the caption re-centres
 * itself. Only the button action comes from the caller; texts, image, colours and spacing come
 * from resources or fixed dp and sp values. The operator is composable, so it can only be invoked
 * from within a composition.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.ButtonGradient
import com.fenrolor.pdcore.compose.components.circularProFamily
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign

// Content of the surprise pop-up: a caption, a gift image and a gradient button
internal class SurprisePopUpContentLambda(
    private val onButtonClick: () -> Unit
) {
    /**
     * Each call emits one Column. The remember keyed on onButtonClick keeps the button's click
     * lambda stable across recompositions until a different callback instance arrives.
     */
    @Composable
    operator fun invoke() {
        // Modifier order matters here: padding comes before background, so the gradient fills only
        // the area inside the standard margin and that margin stays transparent around it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(dimensionResource(id = R.dimen.margin_standard))
                .then(
                    Modifier.background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF1E2FF),
                                Color(0xFFFFDFDF)
                            )
                        ),
                        RoundedCornerShape(dimensionResource(id = R.dimen.pd_rounded_corner_12))
                    )
                ),
            horizontalAlignment = Alignment.Start
        ) {
            // Color.Unspecified lets the caption take its colour from the ambient text style. Its
            // 34 dp top padding is the space between the gradient's top edge and the text, because
            // the column's margin lies outside the background.
            Text(
                text = stringResource(id = R.string.pd_core_sequence_surprise_caption),
                color = Color.Unspecified,
                fontWeight = FontWeight.Bold,
                fontFamily = circularProFamily,
                fontSize = 24.sp,
                modifier = Modifier
                    .padding(top = 34.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center
            )
            /**
             * Image element with modifiers for image displayed in the surprise popup dialog
             */
            Image(
                painter = painterResource(R.drawable.pdcore_img_sequence_gift_1),
                contentDescription = null, // decorative element
                modifier = Modifier
                    .padding(
                        36.dp,
                        dimensionResource(id = R.dimen.margin_standard_and_half),
                        36.dp,
                        0.dp
                    )
                    .fillMaxWidth(), // Make the image fill the width of its container
                contentScale = ContentScale.Fit // Scale the image to fit within the bounds while preserving aspect ratio
            )
            /**
             * Button element with text displayed in the surprise popup dialog
             */
            ButtonGradient(
                text = stringResource(id = R.string.pd_core_sequence_show_me),
                onClick = remember(onButtonClick) { { onButtonClick() } },
                modifier = Modifier.padding(
                    dimensionResource(id = R.dimen.margin_standard_and_half),
                    0.dp,
                    dimensionResource(id = R.dimen.margin_standard_and_half),
                    dimensionResource(id = R.dimen.margin_standard_and_half)
                ),
                colors = listOf(
                    colorResource(id = R.color.pdcore_pink),
                    colorResource(id = R.color.pdcore_orange)
                )
            )
        }
    }
}

/*
 * Draws a pain-level scale as a rounded card: a centred caption above a ConstraintLayout that
 * splits the width into one equal segment per scale value, with a vertical guideline through each
 * segment's centre. A grey track runs from the first guideline to the last, and a gradient bar
 * covers it up to the selected value. Each value gets a tappable tick column and a number label
 * below it, and a marker icon is centred on the selected tick. The composable keeps no state of
 * its own: a tap reports a 1-based value through onValueChanged, and the caller must pass it back
 * as value, as the preview does.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily

/**
 * Renders the scale only from value and max; clamping makes out-of-range inputs display instead of
 * throwing.
 */
@Composable
internal fun PainLevelScaleContent(
    caption: String,
    modifier: Modifier = Modifier,
    onValueChanged: (value: Int) -> Unit = {},
    value: Int = 5,
    max: Int = 10
) {

    // The clamp keeps at least one point and one guideline, so first() and last() below always
    // succeed; max = 0 gives a one-point scale and max = 30 gives 20 points.
    val scaleMax = max.coerceIn(1, 20)
    // Clamped so displayValue - 1 is always a valid index into points and guidelines; value = 0
    // shows 1, and value = 15 with scaleMax 10 shows 10.
    val displayValue = value.coerceIn(1, scaleMax)

    Column(
        modifier = modifier
            .border(
                width = 2.dp,
                color = colorResource(id = R.color.cvp_pink_15),
                shape = RoundedCornerShape(12.dp)
            )
            .background(
                color = colorResource(id = R.color.pdcore_auxiliary_off_white),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(12.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = caption,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = colorResource(id = R.color.pdcore_black),
            fontFamily = circularProFamily,
            fontSize = 13.sp,
        )
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // Reference at index i stands for scale value i + 1.
            val points = (1..scaleMax).map { createRef() }
            // Each segment covers step of the width, so guideline i sits at (i + 0.5) * step; with
            // scaleMax 10 that is 0.05, 0.15, and so on up to 0.95.
            val step = 1f / scaleMax
            // One vertical guideline through the centre of every scale segment
            val guidelines = (0..scaleMax - 1).map { createGuidelineFromStart(it * step + 0.5f * step) }
            // Reference for the grey track; later items use fresh references because nothing links
            // to them.
            val border = createRef()

            /* 1. Track between the first and the last point */
            Column(
                modifier = Modifier
                    .constrainAs(border) {
                        start.linkTo(guidelines.first())
                        end.linkTo(guidelines.last())
                        // Every tick column is top-linked to the parent and has the same 30dp
                        // content, so centring on the first one lines the track up with all of
                        // them.
                        centerVerticallyTo(points.first())
                        width = Dimension.fillToConstraints
                    }
                    .background(colorResource(id = R.color.lighter_gray))
                    .height(12.dp)
            ) {}
            // Shared by the gradient bar and the marker so both follow the same clamped value.
            val selectedPoint = points[displayValue - 1]
            /* 2. Gradient up to the selected point */
            Column(
                modifier = Modifier
                    .constrainAs(createRef()) {
                        start.linkTo(guidelines.first())
                        // When the value is 1, start and end share one guideline, so
                        // fillToConstraints leaves the gradient zero width.
                        end.linkTo(guidelines[displayValue - 1])
                        centerVerticallyTo(selectedPoint)
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                colorResource(id = R.color.pdcore_orange),
                                colorResource(id = R.color.pdcore_pink)
                            )
                        )
                    )
                    .height(12.dp)
            ) {}
            /* 3. Dividing point lines with their touch targets */
            points.forEachIndexed { index, point ->
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(35.dp)
                        .padding(start = 10.dp, end = 10.dp)
                        .clickable { onValueChanged(index + 1) }
                        .constrainAs(point) {
                            top.linkTo(parent.top)
                            // Centres the 35dp column on its guideline; the clickable sits inside
                            // the 10dp side padding, so the tap area is only the middle 15dp, and
                            // a tap reports index + 1.
                            centerAround(guidelines[index])
                        }
                ) {
                    // A 1dp by 30dp line; only the two end ticks are black, and the inner ones use
                    // the card's off-white so they read as gaps cut through the track.
                    Column(
                        modifier = Modifier
                            .background(
                                color = colorResource(
                                    id = if (index == 0 || index == scaleMax - 1) {
                                        R.color.pdcore_black
                                    } else {
                                        R.color.pdcore_auxiliary_off_white
                                    }
                                )
                            )
                            .size(1.dp, 30.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {}
                }
            }
            /* 4. Number scale indicators */
            points.forEachIndexed { index, point ->
                Text(
                    (index + 1).toString(),
                    color = colorResource(id = R.color.pdcore_black),
                    fontFamily = circularProFamily,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    modifier = Modifier
                        .constrainAs(createRef()) {
                            // The label sits under its tick column and shares its guideline, so
                            // numbers stay aligned with the ticks for any scaleMax.
                            top.linkTo(point.bottom)
                            centerAround(guidelines[index])
                        }
                        .wrapContentWidth()
                        .padding(top = 8.dp)
                )
            }
            /* 5. Marker on the selected point */
            Image(
                painter = painterResource(id = R.drawable.pdcore_ic_pain_scale_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(36.dp)
                    .constrainAs(createRef()) {
                        // Declared last so it draws over the track, gradient and ticks, centred on
                        // the selected tick column.
                        centerTo(selectedPoint)
                    }
            )
        }
    }
}

@Preview
@Composable
fun PainLevelScaleContentPreview() {
    // The remembered state closes the loop, feeding each reported tap back in as value.
    var value by remember { mutableIntStateOf(5) }
    PainLevelScaleContent(
        "How would you describe your pain level?",
        value = value,
        onValueChanged = { value = it }
    )
}

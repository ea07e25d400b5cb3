/*
 * Draws a rounded pill holding an icon and a one-line label. It adds a small check mark at the
 * bottom end when the item is selected. The icon size setting picks the icon scale and the
 * paddings around the icon and the label. The preview shows a large selected pill next to a small
 * plain one.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily
import com.fenrolor.pdcore.features.noteemoticons.IconSize

@Composable
internal fun AccordionItemContent(
    text: String,
    @DrawableRes iconResourceId: Int,
    color: Color,
    modifier: Modifier = Modifier,
    iconSize: IconSize = IconSize.LARGE,
    isSelected: Boolean = false,
    isHighlighted: Boolean = false
) {
    // The passed color is used only when neither flag is set. Selected and highlighted items get
    // the same white background with a pink border, so the check mark is the only visible
    // difference between those two states.
    val modifierWithBackground = if (!isHighlighted && !isSelected) {
        Modifier.background(color, RoundedCornerShape(32.dp))
    } else {
        Modifier
            .background(colorResource(id = R.color.white), RoundedCornerShape(32.dp))
            .border(
                2.dp,
                colorResource(id = R.color.cvp_pink_15),
                RoundedCornerShape(32.dp)
            )
    }

    ConstraintLayout(
        modifier = modifier
    ) {
        // endRef gets constraints only when the check mark is drawn.
        val (textRef, endRef) = createRefs()

        // Scaling is applied after size(32.dp), so it changes only how the icon is drawn, not the
        // 32 dp slot it takes in the row. For example, LARGE draws the icon at about 41.6 dp (32 ×
        // 1.3), spilling past the slot on every side.
        val iconScale = when (iconSize) {
            IconSize.SMALL -> 0.9f
            IconSize.MEDIUM -> 1f
            IconSize.LARGE -> 1.3f
        }

        // This padding sits inside the 32 dp box, so it narrows the area the image is fitted into.
        // Larger icon sizes get less padding.
        val startPadding = when (iconSize) {
            IconSize.SMALL -> 4.dp
            IconSize.MEDIUM -> 3.dp
            IconSize.LARGE -> 2.dp
        }

        // The gap before the label shrinks as the icon grows, and LARGE has none, because a
        // scaled-up icon already draws past its own box toward the text.
        val textStartPadding = when (iconSize) {
            IconSize.SMALL -> 4.dp
            IconSize.MEDIUM -> 2.dp
            IconSize.LARGE -> 0.dp
        }


        // The caller's modifier sizes and places the outer ConstraintLayout, while the background
        // and border go on this row. The row is centred in the parent on both axes.
        Row(
            modifier = modifierWithBackground
                .constrainAs(textRef) {
                    linkTo(start = parent.start, end = parent.end)
                    linkTo(top = parent.top, bottom = parent.bottom)
                }
        ) {
            Image(
                painter = painterResource(iconResourceId),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .scale(iconScale)
                    .align(Alignment.CenterVertically)
                    .padding(start = startPadding),
                contentScale = ContentScale.Fit
            )

            // A single line with the default Clip overflow cuts long labels off at the pill's
            // edge, with no ellipsis.
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = textStartPadding, end = 12.dp),
                color = colorResource(R.color.pdcore_black),
                fontSize = 12.sp,
                fontFamily = circularProFamily,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
        // The check mark is laid over the pill, 10 dp in from the parent's end and on its bottom
        // edge, so it can overlap the border.
        if (isSelected) {
            Image(
                painter = painterResource(R.drawable.ic_pdcore_option_selected_mark),
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .constrainAs(endRef) {
                        end.linkTo(parent.end, 10.dp)
                        bottom.linkTo(parent.bottom)
                    },
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AccordionItemContentPreview() {
    // The two calls cover the selected LARGE case and the default, unselected SMALL case.
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AccordionItemContent(
            text = "Item text that can be long",
            iconResourceId = R.drawable.ic_flow_medium,
            color = Color.LightGray,
            modifier = Modifier.padding(2.dp),
            iconSize = IconSize.LARGE,
            isSelected = true,
            isHighlighted = false
        )
        AccordionItemContent(
            text = "Item text that is not long",
            iconResourceId = R.drawable.ic_medication_maca,
            color = Color.LightGray,
            modifier = Modifier.padding(2.dp),
            iconSize = IconSize.SMALL
        )
    }
}

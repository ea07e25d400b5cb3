/*
 * Draws one subscription choice as a card. A padded Box has a border that depends on isSelected
 * and holds a white Column. The Column shows the period label, an optional discounted yearly price
 * and the per-month price. An optional percentage badge sits in the Box's top-end corner. All text
 * and styling come from the parameters, and colors feeds both the border and the badge. A preview
 * at the end shows the selected, yearly, discounted case.
 */
package com.fenrolor.pdcore.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.conditional

/**
 * Stateless, so a change of selection only appears when the caller recomposes with a new
 * isSelected. colors[0] is read by both border branches, so colors must never be empty.
 */
@Composable
fun SubscriptionPriceElement(
    modifier: Modifier = Modifier,
    isMonthly: Boolean,
    isSelected: Boolean,
    monthlyPriceWithCurrency: String,
    discount: Int? = null,
    discountedYearlyPriceWithCurrency: String? = null,
    colors: List<Color>,
) {
    // Resources are read once here because several of them, such as white and marginStandardHalf,
    // are reused by the Box, the Column and the badge.
    val white = colorResource(id = R.color.white)
    val marginStandardHalf = dimensionResource(id = R.dimen.margin_standard_and_half)
    val marginStandard = dimensionResource(id = R.dimen.margin_standard)
    val borderWidth = dimensionResource(R.dimen.margin_quarter)
    val cardShape = MaterialTheme.shapes.small

    // Padding comes before the border in the chain, so the border is drawn inside the padded area
    // rather than around it.
    Box(
        modifier = modifier.fillMaxWidth()
            .padding(
                start = marginStandardHalf,
                top = marginStandard,
                end = marginStandardHalf,
                bottom = 0.dp,
            )
            // Selected: gradient border from the first two colors
            .conditional(isSelected) {
                // This gradient reads colors[1] as well as colors[0], so a selected card needs at
                // least two colors.
                border(
                    width = borderWidth,
                    brush = Brush.horizontalGradient(
                        listOf(
                            colors[0],
                            colors[1]
                        )
                    ),
                    shape = cardShape,
                )
            }
            // Not selected: thin solid border in the first color
            .conditional(!isSelected) {
                // Its condition is the opposite of the one above, so an unselected card gets this
                // fixed 1dp solid border instead of the borderWidth gradient.
                border(
                    width = 1.dp,
                    brush = SolidColor(colors[0]),
                    shape = cardShape,
                )
            },
        contentAlignment = Alignment.TopStart
    )
    {
        // This is the Box's first child, so the badge declared later is painted over this white
        // background where the two overlap.
        Column(
            modifier = androidx.compose.ui.Modifier
                .background(white, MaterialTheme.shapes.medium)
                .padding(
                    start = marginStandardHalf,
                    top = dimensionResource(id = R.dimen.margin_three_quarters),
                    end = marginStandardHalf,
                    bottom = dimensionResource(id = R.dimen.margin_three_quarters),
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            )
            {
                // Both texts in this row use alignBy(FirstBaseline), which overrides the row's
                // CenterVertically for them. The 14sp label and the 18sp price therefore share a
                // baseline instead of being centered.
                Text(
                    text = (if (isMonthly) stringResource(R.string.pd_core_sequence_monthly)
                    else stringResource(
                        R.string.pd_core_sequence_yearly
                    ))
                        .uppercase(),
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = colorResource(id = R.color.pdcore_black),
                    fontSize = 14.sp,
                    fontFamily = circularProFamily,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.5.sp,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp
                )
                // When this value is null, the first row holds only the period label. A given
                // value is shown exactly as passed, with no formatting.
                if (discountedYearlyPriceWithCurrency != null) {
                    Text(
                        text = "$discountedYearlyPriceWithCurrency",
                        color = colorResource(id = R.color.pdcore_pink),
                        fontSize = 18.sp,
                        fontFamily = circularProFamily,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 20.sp,
                        modifier = Modifier
                            .padding(start = dimensionResource(id = R.dimen.margin_quarter))
                            .alignBy(FirstBaseline)
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            )
            {
                // The same field is shown for monthly and yearly cards and is always followed by
                // the fixed "/month" suffix. On a yearly card it must therefore already be a
                // per-month amount.
                Text(
                    text = monthlyPriceWithCurrency,
                    modifier = Modifier.alignBy(FirstBaseline),
                    color = colorResource(id = R.color.pdcore_black),
                    fontSize = 20.sp,
                    fontFamily = circularProFamily,
                    fontWeight = FontWeight.Bold
                )
                // Aligned to the 20sp price's first baseline, so the smaller 15sp suffix lines up
                // with the number.
                Text(
                    text = "/month",
                    modifier = Modifier
                        .alignBy(FirstBaseline)
                        .padding(bottom = 1.dp),
                    color = colorResource(id = R.color.pdcore_black),
                    fontSize = 15.sp,
                    fontFamily = circularProFamily,
                    fontWeight = FontWeight.Normal
                )
            }
        }
        // Only null hides the badge; a discount of 0 still shows "-0%".
        if (discount != null) {
            // With discount = 45 this reads "-45%". The background is applied before the padding,
            // so the colored shape includes the padding. It uses colors[1], so any discount also
            // needs two colors.
            Text(
                text = "-$discount%",
                color = white,
                fontSize = 12.sp,
                fontFamily = circularProFamily,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(colors[1], MaterialTheme.shapes.small)
                    .padding(
                        start = 5.dp,
                        top = 3.dp,
                        end = dimensionResource(id = R.dimen.margin_half),
                        bottom = 6.dp
                    )
            )
        }
    }
}

/**
 * Renders the yearly, selected and discounted case. It shows the gradient border, the pink
 * discounted price, the per-month line and a "-45%" badge.
 */
@Preview
@Composable
fun SubscriptionPriceVerticalViewPreview() {
    // Two entries, which covers both indices read by the gradient border and by the badge.
    val colorsList = listOf(Color(0xFFEC2F73), Color(0xFFFF8D6E))
    SubscriptionPriceElement(
        modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_standard)),
        isMonthly = false,
        isSelected = true,
        monthlyPriceWithCurrency = "$6.00",
        discount = 45,
        discountedYearlyPriceWithCurrency = "$37.68",
        colors = colorsList
    )
}

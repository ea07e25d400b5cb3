/*
 * Builds a full-screen dimmed overlay with a bottom sheet that presents a discount offer: a header
 * with a close button, label, caption and percentage, then a gift image, then a footer with the
 * yearly price, a continue button and a disclaimer. The sheet is a ConstraintLayout in which
 * header, image and footer are linked top to bottom, so the image takes the space between the
 * other two. Callers pass the percentage and an already formatted price string, which are put into
 * string resources and upper-cased, and receive taps through two callbacks.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.ButtonGradient
import com.fenrolor.pdcore.compose.components.PillText
import com.fenrolor.pdcore.compose.components.circularProFamily

/**
 * Round translucent close button: RoundedCornerShape(100) is a percentage, so the 36dp box becomes
 * a circle, filled light gray at 40% alpha. The caller's modifier comes first in the chain, so
 * padding passed in (as the header does) surrounds the circle instead of shrinking it. The
 * clickable comes after size, so the tap area is the full 36dp circle. The 24dp icon takes the
 * colour given in tint, black by default.
 */
@Composable
fun CloseButton(
    onCloseButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = Color.Black
) = Box(
    modifier
        .size(36.dp)
        .background(SolidColor(Color.LightGray), RoundedCornerShape(100), alpha = 0.4f)
        .clickable {
            onCloseButtonClick()
        }
) {
    Image(
        painter = painterResource(id = R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .align(Alignment.Center),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(tint)
    )
}

/**
 * discountPercentage defaults to 0. discountedYearlyPriceWithCurrency is shown as given, so any
 * currency formatting is the caller's job. The outer box fills the screen with a translucent black
 * scrim and pins the sheet to the bottom. The scrim has no click handler, so onCloseButtonClick
 * fires only from the close button.
 */
@Composable
fun SurpriseDetailsContent(
    discountPercentage: Int = 0,
    discountedYearlyPriceWithCurrency: String,
    onButtonClick: () -> Unit = {},
    onCloseButtonClick: () -> Unit = {}
) = Box(
    Modifier
        .fillMaxHeight()
        .fillMaxWidth()
        .background(colorResource(id = R.color.pdcore_black_60))
) {
    // Sheet anchored at the bottom with a gradient background and rounded top corners
    ConstraintLayout(
        Modifier
            .align(Alignment.BottomCenter)
            .padding(top = 36.dp)
            .background(
                Brush.verticalGradient(listOf(Color(0xFFF1E2FF), Color(0xFFFFDFDF))),
                RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.margin_three_quarters),
                    topEnd = dimensionResource(id = R.dimen.margin_three_quarters)
                )
            )
            .padding(bottom = dimensionResource(id = R.dimen.margin_standard_and_half))
    ) {
        // Each of the three children links its top and its bottom to a neighbour or to the parent,
        // which chains them vertically in the order header, image, footer.
        val (headerRef, imageRef, footerRef) = createRefs()

        Box(
            Modifier
                .fillMaxWidth()
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(imageRef.top)
                }
        ) {
            // The close button and the Column are both children of the same Box, so the button is
            // drawn over the Column's top-end corner rather than taking a row of its own.
            CloseButton(
                onCloseButtonClick = onCloseButtonClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(dimensionResource(id = R.dimen.margin_standard))
            )

            // The 34dp top padding moves the label down from the header's top edge, where the
            // close button sits.
            Column(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(top = 34.dp)
            ) {
                // The label is upper-cased in code, so its case is fixed here whatever the
                // resource text uses.
                PillText(
                    stringResource(R.string.pd_core_sequence_surprise).uppercase(),
                    Modifier.align(Alignment.CenterHorizontally),
                    Color.White,
                    Color.LightGray,
                    16.sp
                )
                Text(
                    stringResource(R.string.pd_core_sequence_surprise_details_caption),
                    modifier = Modifier
                        .padding(top = 34.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = circularProFamily,
                    textAlign = TextAlign.Center
                )
                // The percentage is formatted into the string resource and then upper-cased. With
                // the preview value of 33, the resource's format receives the integer 33.
                Text(
                    stringResource(
                        R.string.pd_core_sequence_surprise_discount,
                        discountPercentage
                    ).uppercase(),
                    modifier = Modifier
                        .padding(top = 34.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color.White,
                    fontSize = 50.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = circularProFamily,
                    textAlign = TextAlign.Center
                )
            }
        }

        // The footer is declared before the image, but its place comes from its constraints: its
        // top follows the image's bottom and its bottom follows the parent's bottom.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.margin_standard))
                .constrainAs(footerRef) {
                    top.linkTo(imageRef.bottom)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The price string is inserted as-is; upper-casing applies to the whole result,
            // including any letters in the caller's currency text.
            Text(
                stringResource(
                    R.string.pd_core_sequence_surprise_discount_year,
                    discountedYearlyPriceWithCurrency
                ).uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen.margin_half)),
                color = Color.Black,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = circularProFamily,
                textAlign = TextAlign.Center
            )

            ButtonGradient(
                stringResource(id = R.string.pd_core_general_continue),
                { onButtonClick() },
                Modifier.padding(
                    start = dimensionResource(id = R.dimen.margin_standard),
                    end = dimensionResource(id = R.dimen.margin_standard)
                )
            )

            // navigationBarsPadding on this last element keeps the disclaimer above the system
            // navigation bar, since the sheet reaches the bottom of the screen.
            Text(
                stringResource(R.string.pd_core_sequence_surprise_disclaimer),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.margin_standard))
                    .navigationBarsPadding(),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = circularProFamily,
                textAlign = TextAlign.Center
            )
        }

        // The image sits between the header and the footer. ContentScale.Fit keeps its aspect
        // ratio within whatever height the chain leaves for it.
        Image(
            painter = painterResource(id = R.drawable.pdcore_img_sequence_gift_1),
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                top.linkTo(headerRef.bottom)
                bottom.linkTo(footerRef.top)
            },
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Renders the sheet with sample values (33 percent, "€100.00") and no-op callbacks, for
 * design-time preview only.
 */
@Preview
@Composable
fun SurpriseDetailsContentPreview() {
    SurpriseDetailsContent(
        discountPercentage = 33,
        discountedYearlyPriceWithCurrency = "€100.00",
        onButtonClick = {},
        onCloseButtonClick = {}
    )
}

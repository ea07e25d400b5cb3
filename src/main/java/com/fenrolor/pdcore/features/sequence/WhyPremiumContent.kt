/*
 * Builds a scrollable white screen that lists premium features. A header box layers a full-width
 * image, a title and a close button. Five WhyPremiumItem rows follow, each reading a title and a
 * description from string resources, and a gradient button ends the column. The close button and
 * the gradient button both call onCloseButtonClick, so the caller handles dismissal in one place.
 * Each row uses ConstraintLayout references to place an icon, an uppercased title beside it and a
 * description below.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.ButtonGradient
import com.fenrolor.pdcore.compose.components.circularProFamily
import com.fenrolor.pdcore.compose.setBoldAnnotatedSpan

@Composable
fun WhyPremiumContent(onCloseButtonClick: () -> Unit) {
    // fillMaxSize with verticalScroll lets the header, the five rows and the button run past the
    // screen height. The remembered scroll state keeps the position across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box draws its children in order, so the title and the close button are painted over the
        // image. Children without their own align fall back to TopStart.
        Box(
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.margin_standard_and_half)),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.pdcore_img_why_premium),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // align(Center) centres the title within the image area, and the top padding pushes it
            // down. Its 24.sp line height is smaller than the 26.sp font size, so wrapped lines
            // sit tighter than the glyph height.
            Text(
                text = "Premium Features",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.margin_standard),
                        top = dimensionResource(R.dimen.margin_standard_and_half),
                        end = dimensionResource(R.dimen.margin_standard)
                    )
                    .align(Alignment.Center),
                color = colorResource(id = R.color.pdcore_pink),
                fontSize = 26.sp,
                fontFamily = circularProFamily,
                fontWeight = FontWeight.Normal,
                lineHeight = 24.sp
            )

            // TopEnd alignment puts the close button over the image's top-right corner.
            CloseButton(
                onCloseButtonClick = onCloseButtonClick,
                modifier = Modifier
                    .padding(
                        dimensionResource(R.dimen.margin_standard)
                    )
                    .align(Alignment.TopEnd)
            )
        }
        // The rows appear in a fixed order. Adding a feature needs a new pair of title and
        // description string resources and another call here.
        WhyPremiumItem(
            titleResource = R.string.pd_core_why_premium_item_title_1,
            descriptionResource = R.string.pd_core_why_premium_item_description_1
        )
        WhyPremiumItem(
            titleResource = R.string.pd_core_why_premium_item_title_2,
            descriptionResource = R.string.pd_core_why_premium_item_description_2
        )
        WhyPremiumItem(
            titleResource = R.string.pd_core_why_premium_item_title_3,
            descriptionResource = R.string.pd_core_why_premium_item_description_3
        )
        WhyPremiumItem(
            titleResource = R.string.pd_core_why_premium_item_title_4,
            descriptionResource = R.string.pd_core_why_premium_item_description_4
        )
        WhyPremiumItem(
            titleResource = R.string.pd_core_why_premium_item_title_5,
            descriptionResource = R.string.pd_core_why_premium_item_description_5
        )
        // Kotlin accepts the unnamed colour list after named arguments only if each named argument
        // is in its own position. That means the list binds to ButtonGradient's fourth parameter.
        ButtonGradient(
            text = stringResource(id = R.string.pd_core_got_it),
            onClick = onCloseButtonClick,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.margin_standard_and_half)),
            listOf(
                Color(color = 0xFFEC2F73),
                Color(color = 0xFFFA796F)
            )
        )
    }
}

@Composable
fun WhyPremiumContentPreview() {
    WhyPremiumContent {}
}

/**
 * Renders one feature row. Both ids are resolved during composition, so each must point to an
 * existing string resource.
 */
@Composable
fun WhyPremiumItem(
    @StringRes titleResource: Int,
    @StringRes descriptionResource: Int
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(id = R.dimen.margin_standard_and_half))
    ) {
        // createRefs is destructured into three references, which the constrainAs blocks below use
        // to tie the row's children to each other.
        val (icon, titleText, descriptionText) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.pdcore_ic_read_more),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon) {
                    // The padding applied after constrainAs widens the icon's laid-out box, and
                    // that moves the point where the title starts.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(
                    start = dimensionResource(R.dimen.margin_three_quarters),
                    end = dimensionResource(R.dimen.margin_three_quarters)
                )
        )

        Text(
            modifier = Modifier
                .constrainAs(titleText) {
                    top.linkTo(parent.top)
                    // The title starts at the icon's end and stretches to the parent's end,
                    // sharing the icon's top line.
                    start.linkTo(icon.end)
                    end.linkTo(parent.end)
                }
                .padding(bottom = dimensionResource(R.dimen.margin_half)),
            text = stringResource(id = titleResource).uppercase(),
            fontFamily = circularProFamily,
            fontWeight = FontWeight.Normal
        )

        Text(
            modifier = Modifier
                .constrainAs(descriptionText) {
                    // The description's top follows the title's bottom, padding included, but it
                    // starts at parent.start rather than at the icon. So it can reach back under
                    // the icon's column.
                    top.linkTo(titleText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(end = dimensionResource(R.dimen.margin_standard)),
            text = setBoldAnnotatedSpan(stringResource(id = descriptionResource)),
            fontFamily = circularProFamily,
            fontSize = 15.sp,
            lineHeight = 21.sp
        )
    }
}

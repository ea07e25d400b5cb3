/*
 * Builds the sequence offer screen in Compose from plain values and callbacks, and keeps one piece
 * of state: whether the monthly plan is chosen. The level picks the card's colors through
 * getColors and its title through a when. The two SubscriptionPriceElement rows set that state on
 * tap, and the claim button hands it to selectOfferAction, so the caller learns the chosen plan
 * only when the button is tapped. The close, why-premium and opt-out taps go straight to their
 * callbacks.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.ButtonGradient
import com.fenrolor.pdcore.compose.components.PillText
import com.fenrolor.pdcore.compose.components.SubscriptionPriceElement
import com.fenrolor.pdcore.compose.components.circularProFamily

/**
 * The four gradient colors of a sequence level, from the center outwards.
 */
internal fun getColors(sequenceType: SequenceType): List<Color> = when (sequenceType) {
    // The when has no else, so a new SequenceType value stops this from compiling until it gets
    // its own list; InnerTopContent reads index 3, so each list needs at least four entries.
    SequenceType.LEVEL_1 -> listOf(Color(0xFFFDE3EC), Color(0xFFFAC6D8), Color(0xFFF6A9C4), Color(0xFFF28CB0))
    SequenceType.LEVEL_2 -> listOf(Color(0xFFFFEBD9), Color(0xFFFFD3AD), Color(0xFFFDBB81), Color(0xFFFAA355))
    SequenceType.LEVEL_3 -> listOf(Color(0xFFE9E3FD), Color(0xFFD1C6FA), Color(0xFFB9A9F6), Color(0xFFA18CF2))
    SequenceType.LEVEL_4 -> listOf(Color(0xFFDDF3FB), Color(0xFFB9E6F6), Color(0xFF95D9F1), Color(0xFF71CCEC))
    SequenceType.LEVEL_5 -> listOf(Color(0xFFFDE3E3), Color(0xFFFAC0C0), Color(0xFFF69D9D), Color(0xFFEC2F73))
}

/**
 * Top of the sequence card: the discount pill, the level's title and the "why premium" link.
 */
@Composable
internal fun InnerTopContent(
    modifier: Modifier,
    onPremiumQuestionClick: () -> Unit,
    discount: Int,
    sequenceType: SequenceType,
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The pill's background is the fourth and outermost color of the level's list, and the
        // discount integer is passed as the format argument of the discount string.
        PillText(
            stringResource(R.string.pd_core_sequence_offer_discount, discount),
            Modifier.padding(top = 24.dp),
            Color.White,
            getColors(sequenceType)[3],
            22.sp
        )
        Text(
            stringResource(
                when (sequenceType) {
                    SequenceType.LEVEL_1 -> R.string.pd_core_offer_sequence_insight_level_1_title
                    SequenceType.LEVEL_2 -> R.string.pd_core_offer_sequence_insight_level_2_title
                    SequenceType.LEVEL_3 -> R.string.pd_core_offer_sequence_insight_level_3_title
                    // LEVEL_4 and LEVEL_5 share one title, while each keeps its own colors.
                    SequenceType.LEVEL_4, SequenceType.LEVEL_5 -> R.string.pd_core_offer_sequence_insight_level_4_title
                }
            ),
            modifier = Modifier.padding(top = 32.dp),
            color = Color.Black,
            fontSize = 24.sp,
            fontFamily = circularProFamily,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // padding comes before clickable, so the 16.dp above the link is not part of its tap area;
        // the tap forwards to onPremiumQuestionClick without any value.
        Text(
            stringResource(R.string.pd_core_sequence_offer_why_premium),
            modifier = Modifier
                .padding(top = 16.dp)
                .clickable { onPremiumQuestionClick() },
            color = colorResource(R.color.pdcore_pink),
            fontSize = 16.sp,
            fontFamily = circularProFamily,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Sequence offer screen: the level's card, a monthly and a yearly plan (yearly preselected), the
 * claim button that buys the selected plan, and the opt-out from further offers.
 */
@Composable
internal fun SubscriptionSequenceOfferContent(
    dismissHandler: () -> Unit,
    showWhyPremiumAction: () -> Unit,
    dontShowOffersAction: () -> Unit,
    selectOfferAction: (Boolean) -> Unit,
    monthlyPrice: String,
    yearlyPricePerMonth: String,
    discount: Int,
    yearlyPrice: String,
    sequenceType: SequenceType,
) {
    // remember keeps the choice across recompositions, and starting at false makes the yearly row
    // the selected one on entry.
    val isMonthlySelected = remember { mutableStateOf(false) }
    // The white background is applied before the system-bar paddings, so it also fills the area
    // behind the status and navigation bars, while the content stays clear of them.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // weight(1f) gives this box all the height left once the plan rows, the button and the
        // opt-out text are measured, which keeps those at the bottom.
        Box(Modifier.weight(1f)) {
            Column(Modifier.fillMaxSize()) {
                SequenceCard(
                    onPremiumQuestionClick = showWhyPremiumAction,
                    discount = discount,
                    sequenceType = sequenceType
                )
            }
            // CloseButton is declared after the card inside the Box, so it draws on top of the
            // card in the top end corner.
            CloseButton(
                onCloseButtonClick = dismissHandler,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(dimensionResource(R.dimen.margin_standard))
            )
        }
        // Both rows share the same pink-to-orange pair that ButtonGradient uses by default, so the
        // rows and the claim button match.
        val planColors = listOf(colorResource(R.color.pdcore_pink), colorResource(R.color.pdcore_orange))
        // The yearly row shows yearlyPricePerMonth as its monthly figure, together with the
        // discount and the full yearlyPrice. It is selected whenever monthly is not, so exactly
        // one row is selected at any time.
        SubscriptionPriceElement(
            modifier = Modifier.clickable { isMonthlySelected.value = false },
            isMonthly = false,
            isSelected = !isMonthlySelected.value,
            monthlyPriceWithCurrency = yearlyPricePerMonth,
            discount = discount,
            discountedYearlyPriceWithCurrency = yearlyPrice,
            colors = planColors
        )
        // The monthly row gets neither the discount nor a yearly price; tapping it sets the flag
        // to true, and tapping a row that is already selected changes nothing.
        SubscriptionPriceElement(
            modifier = Modifier.clickable { isMonthlySelected.value = true },
            isMonthly = true,
            isSelected = isMonthlySelected.value,
            monthlyPriceWithCurrency = monthlyPrice,
            colors = planColors
        )
        // The flag is read when the button is tapped, so selectOfferAction gets true for monthly
        // or false for yearly, matching the row selected last.
        ButtonGradient(
            text = stringResource(R.string.pd_core_sequence_offer_claim),
            onClick = { selectOfferAction(isMonthlySelected.value) },
            modifier = Modifier.padding(dimensionResource(R.dimen.margin_standard))
        )
        // align works because this Text sits in a Column; padding comes before clickable, so the
        // bottom margin lies outside the tap area.
        Text(
            stringResource(R.string.pd_core_sequence_offer_do_not_show),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = dimensionResource(R.dimen.margin_standard))
                .clickable { dontShowOffersAction() },
            color = colorResource(R.color.grey_warm),
            fontSize = 14.sp,
            fontFamily = circularProFamily
        )
    }
}

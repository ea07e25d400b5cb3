/*
 * Drives a three-step feedback sheet held in local Compose state. Step 1 lets the user toggle any
 * number of reasons, step 2 collects free text, and step 3 shows a closing message. The step
 * counter index picks every heading, body text, input block and button label, so each of these
 * when blocks must cover the same index values. RadioButtons changes the selected list owned by
 * SequenceFeedbackContent. On step 3 the button reads that list and the text, passes them to
 * onFeedbackCollected, then calls onCloseButtonClick.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily
import com.fenrolor.pdcore.compose.components.ButtonGradient

/**
 * Nothing is passed to the caller until the step-3 button is pressed, so closing the sheet earlier
 * drops the answers.
 */
@Composable
internal fun SequenceFeedbackContent(
    onFeedbackCollected: (List<Reason>, String) -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // Rebuilt on every recomposition from string resources; the list order is the display order in
    // step 1, and the first entry is the one preselected below.
    val options = listOf(
        Option(
            stringResource(id = R.string.pd_core_subscription_is_too_expensive),
            Reason.tooExpensive
        ),
        Option(
            stringResource(id = R.string.pd_core_premium_features_are_not_interesting),
            Reason.uninterestingFeatures
        ),
        Option(
            stringResource(id = R.string.pd_core_apps_should_be_free),
            Reason.shouldBeFree
        ),
        Option(
            stringResource(id = R.string.pd_core_other),
            Reason.other
        )
    )

    // Current step, starting at 1; it moves to 2 and then 3 through the button, and jumps straight
    // to 3 through the skip link.
    var index by remember { mutableIntStateOf(1) }
    // Free text from step 2, remembered here rather than inside the TextField so it is still
    // available when the step-3 button sends it.
    var text by remember { mutableStateOf("") }
    // Observable list, so toggles made in RadioButtons recompose both the boxes and the button
    // colors; it starts with the first option (Reason.tooExpensive) already selected, so step 1
    // opens with its button active.
    val selected = remember { mutableStateListOf(options.first()) }

    // Full-size transparent container that pins the white sheet to the bottom; the column's top
    // padding is applied before its background, so it leaves a transparent gap above the sheet.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.Transparent)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(top = 36.dp)
                .background(
                    color = Color.White,
                    RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen.margin_three_quarters),
                        topEnd = dimensionResource(id = R.dimen.margin_three_quarters),
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
        ) {
            // Closes from any step without passing anything to onFeedbackCollected.
            CloseButton(
                onCloseButtonClick = onCloseButtonClick, modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.margin_standard),
                        top = dimensionResource(id = R.dimen.margin_standard)
                    )
                    .align(
                        Alignment.End
                    )
            )
            // Steps 1 and 2 show a counter such as 1/2; any other index shows a fixed escaped
            // character instead of a number.
            Text(
                text = "${
                    when (index) {
                        1, 2 -> "$index/2"
                        else -> "\uD83E\uDE76"
                    }
                }",
                fontFamily = circularProFamily,
                fontWeight = FontWeight.W400,
                color = colorResource(id = R.color.pdcore_auxiliary_medium_gray),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_double),
                        end = dimensionResource(id = R.dimen.margin_double)
                    )
            )
            // Heading for each step; an index outside 1..3 throws, so a new step needs its own
            // string here and in the body text below.
            Text(
                text = stringResource(
                    id = when (index) {
                        1 -> R.string.pd_core_let_us_know_step_1
                        2 -> R.string.pd_core_let_us_know_step_2
                        3 -> R.string.pd_core_let_us_know_step_3
                        else -> throw UnsupportedOperationException()
                    }
                ),
                fontFamily = circularProFamily,
                fontWeight = FontWeight.W400,
                color = Color.Black,
                fontSize = 24.sp,
                lineHeight = 32.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_double),
                        top = 6.dp,
                        end = dimensionResource(id = R.dimen.margin_double)
                    )
            )
            // Body text uses the same step-to-string mapping as the heading above.
            Text(
                text = stringResource(
                    id = when (index) {
                        1 -> R.string.pd_core_share_why_not_premium_step_1
                        2 -> R.string.pd_core_share_why_not_premium_step_2
                        3 -> R.string.pd_core_share_why_not_premium_step_3
                        else -> throw UnsupportedOperationException()
                    }
                ),
                fontFamily = circularProFamily,
                color = Color.Black,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.margin_double),
                        end = dimensionResource(id = R.dimen.margin_double),
                        bottom = dimensionResource(id = R.dimen.margin_standard_and_half)
                    )
            )
            // Step 3 matches no branch, so only the texts and the button are shown on it.
            when (index) {
                1 -> {
                    RadioButtons(
                        items = options,
                        selectedItems = selected,
                        modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_standard))
                    )
                }

                2 -> {
                    HorizontalDivider()
                    // Transparent container and indicator colors leave the two dividers as the
                    // field's only frame; maxLines = 4 limits the visible height, not the length
                    // of the text.
                    TextField(
                        value = text,
                        onValueChange = { text = it },
                        maxLines = 4,
                        placeholder = {},
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                        textStyle = TextStyle(
                            color = Color.Black,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = circularProFamily,
                            lineHeight = 22.sp
                        ),
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen.margin_standard),
                                end = dimensionResource(id = R.dimen.margin_double)
                            )
                            .fillMaxWidth()
                    )
                    HorizontalDivider()
                }
            }
            // The label is Continue on steps 1 and 2 and OK on step 3.
            ButtonGradient(
                text = stringResource(id = if (index == 1 || index == 2) R.string.pd_core_general_continue else R.string.pd_core_ok),
                onClick = {
                    if (index == 3) {
                        // Reasons are reported in the order they were toggled on, led by the
                        // preselected first option unless it was removed. The text is sent only
                        // when Reason.other is among them. For example, tooExpensive plus other
                        // with the text "slow" gives ([tooExpensive, other], "slow"). With
                        // tooExpensive alone it sends "" even if text was typed.
                        onFeedbackCollected(
                            selected.map { it.type },
                            if (selected.any { it.type == Reason.other }) {
                                text
                            } else {
                                ""
                            }
                        )
                        // Runs right after reporting, so the caller receives the answers before
                        // the close request.
                        onCloseButtonClick()
                    }
                    index += 1
                },
                modifier = Modifier.padding(dimensionResource(id = R.dimen.margin_standard_and_half)),
                // The last step is always active; the first two need a selection or some text.
                colors = when (index == 1 && selected.isNotEmpty() || index == 2 && text.isNotEmpty() || index != 1 && index != 2) {
                    true -> {
                        listOf(
                            colorResource(id = R.color.pdcore_pink), colorResource(id = R.color.pdcore_orange)
                        )
                    }

                    false -> {
                        listOf(
                            colorResource(id = R.color.pdcore_auxiliary_medium_gray),
                            colorResource(id = R.color.lighter_gray)
                        )
                    }
                }
            )
            // Skip is shown only on steps 1 and 2. It jumps to step 3 without touching the
            // selection or the text, so whatever is selected at that moment is still reported on
            // OK.
            if (index == 1 || index == 2) {
                Text(
                    text = stringResource(id = R.string.pd_core_skip),
                    color = colorResource(id = R.color.pdcore_black),
                    fontSize = 15.sp,
                    lineHeight = 19.sp,
                    fontFamily = circularProFamily,
                    fontWeight = FontWeight.W300,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = R.dimen.margin_standard),
                            end = dimensionResource(id = R.dimen.margin_standard),
                            bottom = dimensionResource(id = R.dimen.margin_standard)
                        )
                        .clickable {
                            index = 3
                        }
                        .align(Alignment.CenterHorizontally)
                )
            }
        }
    }
}

/**
 * Despite the RadioButton role, each row toggles on its own, so any number of options can be
 * selected, including none. It only changes selectedItems. The caller's list must be observable,
 * as mutableStateListOf is, for the boxes to redraw after a tap.
 */
@Composable
fun RadioButtons(
    modifier: Modifier = Modifier, selectedItems: MutableList<Option>, items: List<Option>
) {
    // Flips membership, matching by Option equality: it removes the item if present and otherwise
    // appends it, so no duplicates appear as long as the list started without them.
    fun selectItem(item: Option, selectedItems: MutableList<Option>) {
        when (selectedItems.contains(item)) {
            true -> {
                selectedItems.remove(item)
            }

            false -> {
                selectedItems.add(item)
            }
        }
    }

    // This margin_half padding is added inside whatever padding the caller's modifier already
    // carries.
    Column(modifier = modifier.padding(dimensionResource(id = R.dimen.margin_half))) {
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .toggleable(value = selectedItems.contains(item), role = Role.RadioButton, onValueChange = {
                        selectItem(item, selectedItems)
                    })
                    .padding(dimensionResource(id = R.dimen.margin_half)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconToggleButton(
                    checked = selectedItems.contains(item),
                    onCheckedChange = {
                        selectItem(item, selectedItems)
                    },
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.margin_standard_and_half))
                ) {
                    // Empty box whose border color is the only sign of selection: pink when
                    // selected, light gray otherwise.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(shape = RoundedCornerShape(6.dp))
                            .border(
                                BorderStroke(
                                    1.dp, if (selectedItems.contains(item)) {
                                        colorResource(id = R.color.pdcore_pink)
                                    } else {
                                        colorResource(id = R.color.lighter_gray)
                                    }
                                ), shape = RoundedCornerShape(6.dp)
                            )
                    )
                }
                // item.stringResId is passed as the display text, so it holds the label already
                // resolved by stringResource in SequenceFeedbackContent.
                Text(
                    text = item.stringResId,
                    fontFamily = circularProFamily,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    color = Color.Black,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = dimensionResource(id = R.dimen.margin_half))
                )
            }
        }
    }
}

/**
 * Renders step 1 with the first option selected; both callbacks do nothing.
 */
@Preview(name = "Sequence feedback content")
@Composable
fun SequenceFeedbackContentPreview() {
    SequenceFeedbackContent(
        onCloseButtonClick = {},
        onFeedbackCollected = { _, _ -> }
    )
}

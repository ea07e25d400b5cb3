/*
 * Renders the empty-search placeholder: an illustration, a bold caption and a smaller label
 * stacked in a column. All content comes from app resources, so the caller only supplies the outer
 * modifier.
 */
package com.fenrolor.pdcore.features.noteemoticons.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily

@Composable
fun NoSearchResultsContent(
    modifier: Modifier,
) {
    // The caller's modifier gets full width and content height, so the column never stretches
    // vertically; each child centers itself despite the start alignment.
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image is decorative, so it has no content description; the 16dp padding comes first,
        // so it fills the width left inside that padding.
        Image(
            modifier = Modifier.padding(16.dp).fillMaxWidth().align(Alignment.CenterHorizontally),
            painter = painterResource(R.drawable.pdcore_no_results),
            contentDescription = null,
        )

        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.pd_core_no_results_caption),
            color = colorResource(R.color.pdcore_black),
            fontSize = 24.sp,
            fontFamily = circularProFamily,
            fontWeight = FontWeight.Bold,
        )

        // The 16dp padding on all sides also spaces this label from the caption above.
        Text(
            modifier = Modifier.padding(16.dp).align(Alignment.CenterHorizontally),
            text = stringResource(R.string.pd_core_no_results_label),
            color = colorResource(R.color.pdcore_black),
            fontSize = 16.sp,
            fontFamily = circularProFamily,
        )
    }
}

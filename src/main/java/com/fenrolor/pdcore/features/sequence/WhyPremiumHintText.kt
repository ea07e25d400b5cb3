/*
 * Shows a fixed hint line from string resources in warm grey at 16 sp, using circularProFamily.
 */
package com.fenrolor.pdcore.features.sequence

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.compose.components.circularProFamily

private object WhyPremiumHintText {
    @Composable
    operator fun invoke() {
        // Both the string and the colour resolve from resources at composition, so they follow the
        // current locale and night-mode configuration.
        Text(
            text = stringResource(R.string.pd_core_share_why_not_premium_hint),
            color = colorResource(R.color.grey_warm),
            fontSize = 16.sp,
            fontFamily = circularProFamily
        )
    }
}

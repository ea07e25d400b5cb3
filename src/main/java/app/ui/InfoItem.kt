package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the wellness page's info list: a title, a text and an icon, all resources
 * (HighlightAdapter shows the text under the title).
 */
class InfoItem(
    @StringRes title: Int,
    @StringRes text: Int,
    @DrawableRes icon: Int,
) {
    val titleRes = title
    val subtitleRes = text
    val iconRes = icon
}

package ui.picker

import androidx.annotation.StringRes

/**
 * One option of an [com.fenrolor.customvaluepicker.OptionPicker]: its id (an enum ordinal, or a
 * fixed number) and the text shown for it.
 */
data class OptionItem(
    val index: Int,
    @StringRes val stringId: Int,
)

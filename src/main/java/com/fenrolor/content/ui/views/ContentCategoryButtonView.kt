package com.fenrolor.content.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One category button of the content home's two button rows; the selected one is shown bold.
 */
class ContentCategoryButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var buttonId: Int = 0

    var isSelectedStyle: Boolean = false
        set(value) {
            field = value
            isSelected = value
            setTypeface(null, if (value) Typeface.BOLD else Typeface.NORMAL)
        }
}

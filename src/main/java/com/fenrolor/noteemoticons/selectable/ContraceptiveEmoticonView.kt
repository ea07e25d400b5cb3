/*
 * Gives BaseEmoticonView one fixed label string and one icon drawable, leaving all other behaviour
 * to that base class.
 */
package com.fenrolor.noteemoticons.selectable

import android.content.Context
import android.util.AttributeSet
import app.ui.emoticons.picker.BaseEmoticonView
import org.nanobit.perioddiary.R

class ContraceptiveEmoticonView(context: Context, attrs: AttributeSet?) :
    BaseEmoticonView(context, attrs) {

    override val labelRes: Int
        get() = R.string.period_contraceptive_pill
    override val iconRes: Int
        get() = R.drawable.ic_contraceptive_pill
}

/*
 * Supplies the three options an EmoticonSelectionView shows, each pairing a numeric id with a
 * label string and an icon drawable.
 */
package com.fenrolor.noteemoticons.selectable

import android.content.Context
import android.util.AttributeSet
import app.ui.emoticons.picker.EmoticonItem
import app.ui.emoticons.picker.EmoticonSelectionView
import org.nanobit.perioddiary.R

class FlowEmoticonsView(context: Context, attrs: AttributeSet?) :
    EmoticonSelectionView(context, attrs)
{
    /**
     * The getter builds a fresh array on every read; ids 1 and 2 share one icon, while id 3 has
     * its own.
     */
    override val items: Array<EmoticonItem>
        get() = arrayOf(
            EmoticonItem(
                1,
                R.string.period_flow_light,
                R.drawable.ic_flow
            ),
            EmoticonItem(
                2,
                R.string.period_flow_medium,
                R.drawable.ic_flow
            ),
            EmoticonItem(
                3,
                R.string.period_flow_heavy,
                R.drawable.ic_flow_heavy
            )
        )

}

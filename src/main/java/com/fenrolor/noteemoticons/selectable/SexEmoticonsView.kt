/*
 * Supplies two options to an EmoticonSelectionView and overrides its exclusivity check for a
 * single pair of ids.
 */
package com.fenrolor.noteemoticons.selectable

import android.content.Context
import android.util.AttributeSet
import app.ui.emoticons.picker.EmoticonItem
import app.ui.emoticons.picker.EmoticonSelectionView
import org.nanobit.perioddiary.R

class SexEmoticonsView(context: Context, attrs: AttributeSet?) :
    EmoticonSelectionView(context, attrs) {
    /**
     * Returns true for exactly one combination, processing id 2 with selected id 3; any other
     * pair, including a null selected id, gives false.
     */
    override fun isMutuallyExclusive(processingId: Int, selectedId: Int?): Boolean {
        return processingId == 2 && selectedId == 3
    }

    override val items: Array<EmoticonItem>
        get() = arrayOf(
            EmoticonItem(
                1,
                R.string.period_sex_protected,
                R.drawable.ic_sex_protected
            ),
            EmoticonItem(
                2,
                R.string.period_sex_unprotected,
                R.drawable.ic_sex_unprotected
            )
        )
}

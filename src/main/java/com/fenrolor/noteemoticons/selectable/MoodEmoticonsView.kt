/*
 * Supplies the fifteen options an EmoticonGroupView shows, each pairing a numeric id with a label
 * string and an icon drawable.
 */
package com.fenrolor.noteemoticons.selectable

import android.content.Context
import android.util.AttributeSet
import app.ui.emoticons.picker.EmoticonGroupView
import app.ui.emoticons.picker.EmoticonItem
import org.nanobit.perioddiary.R

class MoodEmoticonsView(context: Context, attrs: AttributeSet?) :
    EmoticonGroupView(context, attrs) {

    /**
     * The getter returns a new array on each access. Ids are not contiguous and do not follow
     * position: they run 1 to 5, then 8, 12, 14, 16 and 22 to 27, so an item's id cannot be
     * derived from its index. Ids are unique only within this array, because SymptomEmoticonsView
     * reuses several of the same numbers for other labels. Id 12 uses the drawable that
     * SymptomEmoticonsView uses for its id 17, so changing that resource changes both views.
     */
    override val groupItems: Array<EmoticonItem>
        get() = arrayOf(
            EmoticonItem(
                1,
                R.string.period_moods_angry,
                R.drawable.ic_moods_angry
            ),
            EmoticonItem(
                2,
                R.string.period_moods_calm,
                R.drawable.ic_moods_calm
            ),
            EmoticonItem(
                3,
                R.string.period_moods_confused,
                R.drawable.ic_moods_confused
            ),
            EmoticonItem(
                4,
                R.string.period_moods_depressed,
                R.drawable.ic_moods_depressed
            ),
            EmoticonItem(
                5,
                R.string.period_moods_energetic,
                R.drawable.ic_moods_energetic
            ),
            EmoticonItem(
                8,
                R.string.period_moods_happy,
                R.drawable.ic_moods_happy
            ),
            EmoticonItem(
                12,
                R.string.period_moods_lethargic,
                R.drawable.ic_moods_lethargic_symptoms_fatigue
            ),
            EmoticonItem(
                14,
                R.string.period_moods_moody,
                R.drawable.ic_moods_moody
            ),
            EmoticonItem(
                16,
                R.string.period_moods_sad,
                R.drawable.ic_moods_sad
            ),
            EmoticonItem(
                22,
                R.string.period_moods_horny,
                R.drawable.ic_moods_horny
            ),
            EmoticonItem(
                23,
                R.string.period_moods_anxious,
                R.drawable.ic_moods_anxious
            ),
            EmoticonItem(
                24,
                R.string.period_moods_feeling_guilty,
                R.drawable.ic_moods_feeling_guilty
            ),
            EmoticonItem(
                25,
                R.string.period_moods_irritated,
                R.drawable.ic_moods_irritated
            ),
            EmoticonItem(
                26,
                R.string.period_moods_obsessive_thoughts,
                R.drawable.ic_moods_obsessive_thoughts
            ),
            EmoticonItem(
                27,
                R.string.period_moods_self_critical,
                R.drawable.ic_moods_self_critical
            )
        )
}

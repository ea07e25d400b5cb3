/*
 * Supplies the thirteen options an EmoticonGroupView shows, each pairing a numeric id with a label
 * string and an icon drawable.
 */
package com.fenrolor.noteemoticons.selectable

import android.content.Context
import android.util.AttributeSet
import app.ui.emoticons.picker.EmoticonGroupView
import app.ui.emoticons.picker.EmoticonItem
import org.nanobit.perioddiary.R

class SymptomEmoticonsView(context: Context, attrs: AttributeSet?) :
    EmoticonGroupView(context, attrs) {
    /**
     * As with the mood list, the array is rebuilt on each read and its ids are sparse: 1, 3 to 6,
     * 9, 10, 12, 13, 15 to 17 and 20. Position in the array therefore says nothing about an item's
     * id. Several of these numbers, such as 1, 5, 12 and 16, also appear in MoodEmoticonsView with
     * different labels, so an id only identifies a symptom together with this view. Id 17 draws
     * the same resource that MoodEmoticonsView uses for its id 12, so editing that drawable
     * changes both pickers.
     */
    override val groupItems: Array<EmoticonItem>
        get() = arrayOf(
            EmoticonItem(
                1,
                R.string.period_symptoms_acne,
                R.drawable.ic_symptoms_acne
            ),
            EmoticonItem(
                3,
                R.string.period_symptoms_backache,
                R.drawable.ic_symptoms_backache
            ),
            EmoticonItem(
                4,
                R.string.period_symptoms_constipation,
                R.drawable.ic_symptoms_constipation
            ),
            EmoticonItem(
                5,
                R.string.period_symptoms_cramps,
                R.drawable.ic_symptoms_cramps
            ),
            EmoticonItem(
                6,
                R.string.period_symptoms_cravings,
                R.drawable.ic_symptoms_cravings
            ),
            EmoticonItem(
                9,
                R.string.period_symptoms_diarrhea,
                R.drawable.ic_symptoms_diarrhea
            ),
            EmoticonItem(
                10,
                R.string.period_symptoms_dizziness,
                R.drawable.ic_symptoms_dizziness
            ),
            EmoticonItem(
                12,
                R.string.period_symptoms_headache,
                R.drawable.ic_symptoms_headache
            ),
            EmoticonItem(
                13,
                R.string.period_symptoms_insomnia,
                R.drawable.ic_symptoms_insomnia
            ),
            EmoticonItem(
                15,
                R.string.period_symptoms_bloating,
                R.drawable.ic_symptoms_bloating
            ),
            EmoticonItem(
                16,
                R.string.period_symptoms_tender_breasts,
                R.drawable.ic_symptoms_tender_breasts
            ),
            EmoticonItem(
                17,
                R.string.period_symptoms_fatigue,
                R.drawable.ic_moods_lethargic_symptoms_fatigue
            ),
            EmoticonItem(
                20,
                R.string.period_symptoms_nausea,
                R.drawable.ic_symptoms_nausea
            )
        )
}

/*
 * Holds one date's legacy notes entry and converts it to a NotesEvent. isEmpty reports whether
 * anything worth keeping was recorded, and mapToEvent rebuilds lists for the newer model.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.features.noteemoticons.MOODS
import com.fenrolor.pdcore.features.noteemoticons.SYMPTOMS
import org.joda.time.LocalDate

data class NotesEventDeprecated(
    val date: LocalDate,
    val note: String? = "",
    val flow: Int? = 0,
    val moods: List<Int>? = emptyList(),
    val symptoms: List<Int>? = emptyList(),
    val weight: Double? = null,
    val temperature: Double? = null,
    val contraceptive_pill: Boolean? = false,
    val sex_type: Int? = 0
) {
    fun isEmpty(): Boolean {
        // Returns true only when every field is unset: note blank, flow and sex_type null or 0,
        // pill not true, weight and temperature null, and no mood or symptom is in supportedIds.
        if (note.isNullOrBlank() && (flow == null || flow == 0)) {
            // Unsupported ids are ignored, so a list holding only such ids still counts as empty.
            if (moods?.any { it in MOODS.supportedIds } == true) {
                return false
            }
            if (symptoms?.any { it in SYMPTOMS.supportedIds } == true) {
                return false
            }
            if (contraceptive_pill != true && (sex_type == null || sex_type == 0) && weight == null && temperature == null) {
                return true
            }
        }
        return false
    }

    fun mapToEvent(): NotesEvent {
        // A true pill flag becomes [1]; false or null gives an empty list.
        val contraceptive = if (contraceptive_pill == true) listOf(1) else emptyList()

        val movedMoods = moods ?: emptyList()

        // Mood 22 is carried over into the sex list as entry 4
        val mood22 = if (movedMoods.contains(22)) listOf(4) else emptyList()

        val mood22Sex: List<Int> = if (sex_type == null) emptyList() else listOf(sex_type)

        // For example, moods [3, 22] with sex_type 2 give a sex list [4, 2]. A sex_type of 0 still
        // adds 0.
        val movedSexList = mood22 + mood22Sex

        val filteredMoods = ArrayList<Int>()

        // Mood 22 is dropped here, so it appears only in the sex list.
        for (mood in movedMoods) {
            if (mood != 22) {
                filteredMoods.add(mood)
            }
        }

        // The arguments are positional, so their order must match NotesEvent's constructor.
        return NotesEvent(
            date,
            note,
            null,
            flow,
            filteredMoods,
            symptoms,
            movedSexList,
            contraceptive,
            null,
            null,
            null,
            null,
            weight,
            temperature
        )
    }
}

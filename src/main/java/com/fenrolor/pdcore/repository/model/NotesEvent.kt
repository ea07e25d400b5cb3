/*
 * Describes one day's logged entries and answers whether that day holds anything to show.
 * hasSymptomsOrMoods counts a category as soon as one id is in that category's supportedIds, while
 * hasSexEntry requires every sex id to be supported. isEmpty combines those checks with note text,
 * weight and temperature; itemLevels is read by none of them.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.features.noteemoticons.BAD_HABITS
import com.fenrolor.pdcore.features.noteemoticons.CONTRACEPTION
import com.fenrolor.pdcore.features.noteemoticons.GOOD_HABITS
import com.fenrolor.pdcore.features.noteemoticons.MEDICATION
import com.fenrolor.pdcore.features.noteemoticons.MOODS
import com.fenrolor.pdcore.features.noteemoticons.SEX
import com.fenrolor.pdcore.features.noteemoticons.SUPPLEMENTS
import com.fenrolor.pdcore.features.noteemoticons.SYMPTOMS
import org.joda.time.LocalDate

/**
 * The checks treat a null field the same as its default, so null and empty lists both count as
 * nothing logged.
 */
data class NotesEvent(
    val date: LocalDate,
    val note: String? = "",
    val discharge: Int? = 0,
    val flow: Int? = 0,
    val moods: List<Int>? = emptyList(),
    val symptoms: List<Int>? = emptyList(),
    val sex: List<Int>? = emptyList(),
    val contraception: List<Int>? = emptyList(),
    val medication: List<Int>? = emptyList(),
    val supplements: List<Int>? = emptyList(),
    val badHabits: List<Int>? = emptyList(),
    val goodHabits: List<Int>? = emptyList(),
    val weight: Double? = null,
    val temperature: Double? = null,
    val itemLevels: List<ItemLevel>? = emptyList(),
) {
    fun hasNoteText(): Boolean {
        return !note.isNullOrBlank()
    }

    fun hasSymptomsOrMoods(): Boolean {
        // Zero means nothing recorded, so flow = 2 alone returns true even when every list is
        // empty.
        if (discharge != null && discharge != 0) return true
        if (flow != null && flow != 0) return true
        // Sex is not checked here; isEmpty covers it through hasSexEntry.
        if (moods?.any { MOODS.supportedIds.contains(it) } == true) return true
        if (symptoms?.any { SYMPTOMS.supportedIds.contains(it) } == true) return true
        if (contraception?.any { CONTRACEPTION.supportedIds.contains(it) } == true) return true
        if (medication?.any { MEDICATION.supportedIds.contains(it) } == true) return true
        if (supplements?.any { SUPPLEMENTS.supportedIds.contains(it) } == true) return true
        if (badHabits?.any { BAD_HABITS.supportedIds.contains(it) } == true) return true
        if (goodHabits?.any { GOOD_HABITS.supportedIds.contains(it) } == true) return true
        return false
    }

    fun hadActualSex(): Boolean {
        // Ids 1 or 2 count only when the whole list passes hasSexEntry, so [1, x] with an
        // unsupported x gives false.
        if (!hasSexEntry()) return false
        // Sex entry ids 1 and 2 are the ones that count as actual sex
        if (sex?.contains(1) == true ||  sex?.contains(2) == true) {
            return true
        }
        return false
    }

    fun hasSexEntry(): Boolean {
        // One unsupported id rejects the whole list, and a null or empty list gives false.
        return sex?.isNotEmpty() == true && sex.all { SEX.supportedIds.contains(it) }
    }

    /**
     * Only null counts as missing for weight and temperature, so a weight of 0.0 makes the day
     * non-empty.
     */
    fun isEmpty(): Boolean {
        return !hasNoteText()
            && !hasSymptomsOrMoods()
            && !hasSexEntry()
            && weight == null
            && temperature == null
    }
}

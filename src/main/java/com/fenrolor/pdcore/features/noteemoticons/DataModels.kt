/*
 * Converts between a stored NotesEvent, a LogSelection, the picker's selected UUIDs and the
 * NoteEmoticon list for a day. Both toNoteEmoticons overloads pass each stored value to its group
 * constant's asNoteEmoticon and keep only non-null results. noteEventFromInput goes the other way,
 * turning selected local UUIDs back into remote ids per group. Single-value groups (flow,
 * discharge) use 0 for nothing set, while list groups use null or empty lists.
 */
package com.fenrolor.pdcore.features.noteemoticons

import android.content.Context
import com.fenrolor.pdcore.repository.model.ItemLevel
import com.fenrolor.pdcore.repository.model.NotesEvent
import java.util.UUID
import org.joda.time.LocalDate

/**
 * Returns an empty list for a null event; otherwise null groups are skipped and results follow a
 * fixed order: flow, sex, discharge, moods, symptoms, contraception, medication, supplements, bad
 * habits and good habits.
 */
fun NotesEvent?.toNoteEmoticons(ignoreSex: Boolean = false): List<NoteEmoticon> {
    if (this == null) {
        return emptyList()
    }
    val notesEvent = this
    return mutableListOf<NoteEmoticon>().apply {

        notesEvent.flow?.let { FLOW.asNoteEmoticon(it) }?.let {
            add(it)
        }

        // When ignoreSex is set, the sex entries with remote ids 1 and 2 are left out
        notesEvent.sex?.mapNotNull { SEX.asNoteEmoticon(it) }?.filter {
            !(ignoreSex && (it.remoteId == 1 || it.remoteId == 2))
        }?.forEach { add(it) }

        notesEvent.discharge?.let { DISCHARGE.asNoteEmoticon(it) }?.let {
            add(it)
        }

        notesEvent.moods?.mapNotNull { MOODS.asNoteEmoticon(it) }?.forEach { add(it) }

        notesEvent.symptoms?.mapNotNull { SYMPTOMS.asNoteEmoticon(it) }?.forEach { add(it) }

        notesEvent.contraception?.mapNotNull { CONTRACEPTION.asNoteEmoticon(it) }?.forEach { add(it) }

        notesEvent.medication?.mapNotNull { MEDICATION.asNoteEmoticon(it) }?.forEach { add(it) }

        notesEvent.supplements?.mapNotNull { SUPPLEMENTS.asNoteEmoticon(it) }?.forEach { add(it) }

        notesEvent.badHabits?.mapNotNull { BAD_HABITS.asNoteEmoticon(it) }?.forEach { add(it) }

        notesEvent.goodHabits?.mapNotNull { GOOD_HABITS.asNoteEmoticon(it) }?.forEach { add(it) }
    }
}

/**
 * Performs the same conversion from a LogSelection, whose fields are non-null here; discharge
 * comes before sex, unlike the NotesEvent overload, and no sex entries are filtered out.
 */
fun LogSelection.toNoteEmoticons(): List<NoteEmoticon> {
    return mutableListOf<NoteEmoticon>().apply {
        FLOW.asNoteEmoticon(this@toNoteEmoticons.flow)?.let { add(it) }


        DISCHARGE.asNoteEmoticon(this@toNoteEmoticons.discharge)?.let { add(it) }


        this@toNoteEmoticons.sex.mapNotNull { SEX.asNoteEmoticon(it) }.forEach { add(it) }

        this@toNoteEmoticons.moods.mapNotNull { MOODS.asNoteEmoticon(it) }.forEach { add(it) }

        this@toNoteEmoticons.symptoms.mapNotNull { SYMPTOMS.asNoteEmoticon(it) }.forEach { add(it) }

        this@toNoteEmoticons.contraception.mapNotNull { CONTRACEPTION.asNoteEmoticon(it) }
            .forEach { add(it) }

        this@toNoteEmoticons.medication.mapNotNull { MEDICATION.asNoteEmoticon(it) }
            .forEach { add(it) }

        this@toNoteEmoticons.supplements.mapNotNull { SUPPLEMENTS.asNoteEmoticon(it) }
            .forEach { add(it) }

        this@toNoteEmoticons.badHabits.mapNotNull { BAD_HABITS.asNoteEmoticon(it) }.forEach { add(it) }

        this@toNoteEmoticons.goodHabits.mapNotNull { GOOD_HABITS.asNoteEmoticon(it) }.forEach { add(it) }
    }
}

fun noteEventFromInput(
    date: LocalDate,
    selectedIds: List<UUID>,
    selectedIntensities: Map<UUID, Int>, // Intensities for selected emoticons
    accordionGroups: List<NoteEmoticonGroup>,
    context: Context
): NotesEvent {
    // Maps each group id to the remote ids of its selected items, in the group's item order. A
    // group with no selection gets an empty list, and if two groups share an id the later one
    // wins.
    val groupedItemIds = accordionGroups.associate { accordionGroup ->
        accordionGroup.id to accordionGroup.items.filter { emoticon ->
            emoticon.localId in selectedIds
        }.map {
            it.remoteId
        }
    }

    // Flow and discharge hold one value: the first selected remote id, or 0 when nothing is
    // selected or the group is absent; for example, selected remote ids [3, 5] give flow 3.
    val flow = groupedItemIds[FLOW.id]?.firstOrNull() ?: 0
    val discharge = groupedItemIds[DISCHARGE.id]?.firstOrNull() ?: 0

    // Multi-select groups missing from accordionGroups stay null rather than empty.
    val sex = groupedItemIds[SEX.id]
    val contraception = groupedItemIds[CONTRACEPTION.id]
    val medication = groupedItemIds[MEDICATION.id]
    val supplements = groupedItemIds[SUPPLEMENTS.id]
    val badHabits = groupedItemIds[BAD_HABITS.id]
    val goodHabits = groupedItemIds[GOOD_HABITS.id]
    val moods = groupedItemIds[MOODS.id]
    val symptoms = groupedItemIds[SYMPTOMS.id]

    // Map selected intensities to ItemLevel objects
    val itemLevels = selectedIntensities.entries.mapNotNull { (itemId, level) ->
        val group = ALL_NOTE_EMOTICON_GROUPS.firstOrNull { group -> group.hasItemWithId(itemId) }
        group?.items?.firstOrNull { it.localId == itemId }?.name?.let(context::getString)?.let { name ->
            ItemLevel(name, level)
        }
    }

    return NotesEvent(
        date = date,
        flow = flow,
        discharge = discharge,
        moods = moods,
        symptoms = symptoms,
        contraception = contraception,
        supplements = supplements,
        badHabits = badHabits,
        sex = sex,
        medication = medication,
        goodHabits = goodHabits,
        itemLevels = itemLevels
    )
}

/**
 * A null event yields 0 for flow and discharge and empty lists for every list field, so this
 * result has no null fields.
 */
fun NotesEvent?.toLogSelection(): LogSelection {
    val notesEvent = this
    return LogSelection(
        flow = notesEvent?.flow ?: 0,
        sex = notesEvent?.sex ?: emptyList(),
        discharge = notesEvent?.discharge ?: 0,
        moods = notesEvent?.moods ?: emptyList(),
        symptoms = notesEvent?.symptoms ?: emptyList(),
        contraception = notesEvent?.contraception ?: emptyList(),
        supplements = notesEvent?.supplements ?: emptyList(),
        medication = notesEvent?.medication ?: emptyList(),
        badHabits = notesEvent?.badHabits ?: emptyList(),
        goodHabits = notesEvent?.goodHabits ?: emptyList(),
        itemLevels = notesEvent?.itemLevels ?: emptyList()
    )
}

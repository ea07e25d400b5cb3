/*
 * Maps the selected day's notes event and the period list into a MoodsAndSymptomsState. Each field
 * comes from the event, or from an empty or zero default when the event or that field is null. It
 * also stores the event on the view model and checks the view model's date against the periods.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.isDateInPeriodSegment
import java.util.TreeMap

class MoodsAndSymptomsStateMapper(private val viewModel: MoodsAndSymptomsViewModel) : (NotesEvent?, List<Period>?) -> MoodsAndSymptomsState {
    override fun invoke(notesEvent: NotesEvent?, periods: List<Period>?): MoodsAndSymptomsState {
        viewModel.currentNotesEvent = notesEvent
        // Periods become start-to-end pairs; if two periods share a start date, only the later one
        // in the list is kept.
        val folded = periods.orEmpty().associateBy({ it.startedOn }, { it.endedOn })
        val sortedPeriods = TreeMap(folded)
        val note = notesEvent?.note ?: ""
        val flow = notesEvent?.flow ?: 0
        val sex = notesEvent?.sex.orEmpty()
        val discharge = notesEvent?.discharge ?: 0
        val moods = notesEvent?.moods.orEmpty()
        val symptoms = notesEvent?.symptoms.orEmpty()
        val contraception = notesEvent?.contraception.orEmpty()
        val supplements = notesEvent?.supplements.orEmpty()
        val medication = notesEvent?.medication.orEmpty()
        val badHabits = notesEvent?.badHabits.orEmpty()
        val goodHabits = notesEvent?.goodHabits.orEmpty()
        val isInPeriodSegment = isDateInPeriodSegment(viewModel.date, sortedPeriods)
        return MoodsAndSymptomsState(note, flow, sex, discharge, moods, symptoms, contraception, supplements, medication, badHabits, goodHabits,
                isInPeriodSegment)
    }
}

/*
 * Combines reproductive data and goals into ForYouViewModel.PhaseSymptomsAndGoalsData.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.features.noteemoticons.toNoteEmoticons
import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.model.Goals

object PhaseSymptomsAndGoalsMapper : (ReproductiveData, Goals) -> ForYouViewModel.PhaseSymptomsAndGoalsData {
    /**
     * Marks pregnancy when an ongoing pregnancy exists. Emoticons come from the first note dated
     * today that has symptoms or moods, and an empty list is used when none matches.
     */
    override fun invoke(data: ReproductiveData, goals: Goals): ForYouViewModel.PhaseSymptomsAndGoalsData =
        ForYouViewModel.PhaseSymptomsAndGoalsData(
            isPregnant = data.ongoingPregnancy != null,
            phase = data.cyclePhaseOnCurrentDate,
            symptomsAndMoods = data.notesEvents.find { it.date == data.today && it.hasSymptomsOrMoods() }
                ?.toNoteEmoticons()
                ?: listOf(),
            goals = goals
        )
}

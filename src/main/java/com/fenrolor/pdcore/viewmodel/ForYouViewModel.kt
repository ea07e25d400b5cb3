/*
 * Exposes one LiveData that combines the central data source with the user's goals, with
 * PhaseSymptomsAndGoalsMapper building each result.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticon
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.model.Goals
import com.fenrolor.pdcore.utils.combineLatest

class ForYouViewModel(
    centralDataSource: CentralDataSource,
    userProfileRepository: UserProfileRepository
) : ViewModel() {


    /**
     * The type is nullable, so observers must handle a null result.
     */
    val data: LiveData<PhaseSymptomsAndGoalsData?> = combineLatest(
        centralDataSource.getData(),
        userProfileRepository.getGoals(),
        PhaseSymptomsAndGoalsMapper
    )

    /**
     * Holds the pregnancy state, cycle phase, logged symptoms and moods, and goals for one
     * emission.
     */
    data class PhaseSymptomsAndGoalsData(
        val isPregnant: Boolean,
        val phase: CyclePhaseType,
        val symptomsAndMoods: List<NoteEmoticon>,
        val goals: Goals,
    )
}

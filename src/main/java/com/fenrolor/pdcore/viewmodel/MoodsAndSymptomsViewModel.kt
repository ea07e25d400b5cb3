/*
 * Backs the moods and symptoms screen for one fixed date. It reads that date's notes event and all
 * periods, each re-queried whenever the encryption status emits, and merges both through
 * MoodsAndSymptomsStateMapper into one nullable-tolerant state stream. Saving builds a fresh
 * NotesEvent from the passed selections and writes it under the same date. currentNotesEvent
 * should be set before saving, or note, weight and temperature are saved as empty text and nulls.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.utils.combineLatestNullable
import org.joda.time.LocalDate

class MoodsAndSymptomsViewModel(
    internal val date: LocalDate,
    internal val notesEventRepository: NotesEventRepository,
    settingsRepository: SettingsRepository,
    periodRepository: PeriodRepository,
    migrationRepository: MigrationRepository
) : ViewModel() {

    val migrationState = migrationRepository.checkVersionAndMigrate(viewModelScope)

    /**
     * switchMap drops the previous query and starts a new one each time the encryption status
     * emits, so data is reread after an encryption change.
     */
    val noteEvent = settingsRepository
        .getEncryptionStatus()
        .switchMap {
            notesEventRepository.get(date)
        }

    val periods = settingsRepository
            .getEncryptionStatus()
            .switchMap {
                periodRepository
                    .getAll()
            }

    val moodsAndSymptoms = combineLatestNullable(noteEvent, periods, MoodsAndSymptomsStateMapper(this))

    internal var currentNotesEvent: NotesEvent? = null

    fun saveMoodsAndSymptoms(
        discharge: Int? = 0,
        flow: Int? = 0,
        moods: List<Int> = listOf(),
        symptoms: List<Int> = listOf(),
        sex: List<Int> = listOf(),
        contraception: List<Int> = listOf(),
        medication: List<Int> = listOf(),
        supplements: List<Int> = listOf(),
        badHabits: List<Int> = listOf(),
        goodHabits: List<Int> = listOf()
    ) {

        val notesEvent = NotesEvent(
            date,
            note = currentNotesEvent?.note ?: "",
            moods = moods,
            symptoms = symptoms,
            sex = sex,
            discharge = discharge,
            flow = flow,
            contraception = contraception,
            medication = medication,
            supplements = supplements,
            badHabits = badHabits,
            goodHabits = goodHabits,
            weight = currentNotesEvent?.weight,
            temperature = currentNotesEvent?.temperature
        )
        notesEventRepository.save(date, notesEvent)
    }
}

/*
 * Turns ReproductiveData and the user's reproductive-health settings into a CalendarDataState for
 * the full calendar. It scans note events for sex days and non-empty records and maps pregnancies
 * to their date ranges with weekly markers. Edit mode, read from the view model, returns early
 * with predictions cleared. Otherwise the settings gate which periods, predictions, fertile days
 * and ovulation days appear.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings
import com.fenrolor.pdcore.utils.rangeTo
import org.joda.time.LocalDate
import java.util.TreeMap

class CalendarStateBuilder(private val viewModel: FullCalendarViewModel) : (ReproductiveData, UserInfoReproductiveHealthSettings) -> CalendarDataState{

    override fun invoke(events: ReproductiveData, settings: UserInfoReproductiveHealthSettings): CalendarDataState {
        val sexDays = mutableListOf<LocalDate>()
        val recordedEvents = mutableListOf<LocalDate>()
        // A single note can add its date to both lists, and a date repeats if several notes share
        // it.
        events.notesEvents.forEach {
            if (it.hadActualSex()) {
                sexDays.add(it.date)
            }
            if (!it.isEmpty()) {
                recordedEvents.add(it.date)
            }
        }

        val editMode = viewModel.editMode.value == true

        // Keyed by start date, so with duplicate start dates the later pregnancy wins. A missing
        // endDate falls back to the due date.
        val pregnancies = events.pregnancies.map { it.startDate to (it.endDate ?: it.dueDate) }.toMap()
        // Every 7th day of each pregnancy, numbered from 0 per pregnancy
        val pregnancyIndices = pregnancies.entries.asSequence().flatMap { (start, end) ->
            (start..end).filterIndexed { index, _ -> index % 7 == 0 }.mapIndexed { index, date ->
                date to index
            }
        }.toMap()

        // Edit mode ignores periodTrackingEnabled and always passes the raw periods with no
        // predictions, fertile days or ovulation days.
        if (editMode) {
            // periodTrackingEnabled is left at its default value
            return CalendarDataState(
                sexDays,
                recordedEvents,
                events.periods,
                TreeMap(),
                TreeMap(),
                emptyList(),
                pregnancies,
                pregnancyIndices,
                editMode = true,
                tutorialCompleted = viewModel.cacheRepository.isCalendarTutorialCompleted()
            )
        }

        // A period prediction with no value is shown as today.
        val predictions = events.predictions.periodPredictions.mapValues { it.value ?: LocalDate.now() }
        // Fertile and ovulation days need both period tracking on in settings and the data's own
        // showFertileDays flag.
        val showFertileDays = settings.periodTrackingEnabled && events.showFertileDays

        // The arguments are positional: the second-to-last false is the edit-mode flag, and the
        // last is whether the calendar tutorial is done.
        return CalendarDataState(
            sexDays,
            recordedEvents,
            if (settings.periodTrackingEnabled) events.periods else emptyMap(),
            if (settings.periodTrackingEnabled) predictions else emptyMap(),
            if (showFertileDays) events.predictions.fertileDays else emptyMap(),
            if (showFertileDays) events.predictions.ovulationDays else emptyList(),
            pregnancies,
            pregnancyIndices,
            settings.periodTrackingEnabled,
            false,
            viewModel.cacheRepository.isCalendarTutorialCompleted()
        )
    }
}

/*
 * Immutable snapshot of one day's entry data: date, note, log selection, optional weight and
 * temperature with their unit flags, cycle position, pregnancy start and emoticon groups.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.features.noteemoticons.LogSelection
import com.fenrolor.pdcore.features.noteemoticons.NoteEmoticonGroup
import org.joda.time.LocalDate

data class DataState(
    val date: LocalDate,
    val note: String,
    val logSelection: LogSelection,
    val weight: Double?,
    val temperature: Double?,
    val massMetric: Boolean,
    val temperatureCelsius: Boolean,
    val lastEnteredWeight: Double?,
    val isDateInPeriodSegment: Boolean,
    val dayOfCycle: Int?,
    val pregnancyStartDate: LocalDate?,
    val groups: List<NoteEmoticonGroup>
)

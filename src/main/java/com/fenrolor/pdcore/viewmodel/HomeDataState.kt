package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.features.device.FenmeTixDataState
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import org.joda.time.LocalDate

/**
 * All properties are read-only, so a change means building a new instance, typically with copy(),
 * and data-class equality compares every field. Only periodChanged has a default, so each
 * construction must supply every other value. A null temperatureAggregates is distinct from an
 * empty list.
 */
data class HomeDataState(
    // selectedDate must not be nullable
    val selectedDate: LocalDate,

    // Today note preview
    val notesEvent: NotesEvent?,
    val noteDates: Map<LocalDate, Boolean>,

    // Weight tracker
    val previouslyEnteredWeight: Double?,

    // cycle tracker
    val periods: Map<LocalDate, LocalDate>,
    val fertileDays: Map<LocalDate, LocalDate>,
    val commonPhaseData: CommonPhaseData,
    val cyclePhasesDates: List<LocalDate>,

    // pregnancy tracker
    val activePregnancy: Pregnancy?,

    // app settings
    val lengthMetric: Boolean,
    val massMetric: Boolean,
    val temperatureCelsius: Boolean,
    val trackingEnabled: Boolean,
    val showFertileDays: Boolean,

    // subscription
    val hasSubscription: Boolean,

    val lastDataEntryTime: Long?,

    // sticky top offer
    val onboardingEndTime: Long?,
    val cycleLength: Int,
    val stickyTopOfferDismissedDate: LocalDate?,

    // Keeps track if the period has been changed
    val periodChanged: Boolean = false,

    val canShowFenmeTixPromo: Boolean,

    val enabledFeatures: HomeEnabledFeatures,

    // Ivy+
    val fenmeTixDataState: FenmeTixDataState,

    val temperatureAggregates: List<TemperatureDailyAggregate>?,
)

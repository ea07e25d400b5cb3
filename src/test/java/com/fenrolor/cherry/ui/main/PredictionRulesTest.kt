/*
 * Calls the core prediction functions directly on period maps built in the test and checks cycle
 * and period lengths, predicted periods, ovulation and fertile windows, the phase of a day and the
 * tensors built for the prediction model. All data goes in as arguments, so no repositories, Koin
 * or sign-in are set up. Robolectric supplies the application resources that resolveCyclePhase is
 * given.
 */
package com.fenrolor.cherry.ui.main

import android.app.Application
import com.fenrolor.pdcore.features.cyclephase.CyclePhase
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhase
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhaseLite
import com.fenrolor.pdcore.features.ml.PredictionsDataPreprocessor
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import com.fenrolor.pdcore.utils.calculateFertileDays
import com.fenrolor.pdcore.utils.calculateOvulationDays
import com.fenrolor.pdcore.utils.calculatePeriodPredictions
import com.fenrolor.pdcore.utils.mergePeriodsAndPredictions
import java.util.TreeMap
import org.joda.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules the predictions rest on, through the project's own prediction code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PredictionRulesTest {

    private fun d(s: String) = LocalDate.parse(s)

    @Test
    fun cycleAndPeriodLengthsAreMediansWithinRange() {
        // The starts are 30 days apart twice (Jan 1 to Jan 31, and Jan 31 to Mar 2 with February's
        // 28 days) and each period is 4 days inclusive, so the medians are 30 and 4.
        val periods = TreeMap<LocalDate, LocalDate?>(mapOf(
            d("2025-01-01") to d("2025-01-04"),
            d("2025-01-31") to d("2025-02-03"),
            d("2025-03-02") to d("2025-03-05")
        ))
        assertEquals(30 to 4, calculateCycleAndPeriodLength(periods))
        // A 60-day gap is out of range: the default cycle of 28 is used.
        val gap = TreeMap<LocalDate, LocalDate?>(mapOf(d("2025-01-01") to d("2025-01-04"), d("2025-03-02") to null))
        // The period length is still 4, taken from the first period; the second has a null end.
        assertEquals(28 to 4, calculateCycleAndPeriodLength(gap))
    }

    @Test
    fun noDataGivesDefaultsNoPredictionsAndNoPhase() {
        val none = TreeMap<LocalDate, LocalDate?>()
        assertEquals(28 to 5, calculateCycleAndPeriodLength(none))
        assertTrue(calculatePeriodPredictions(none).isEmpty())
        val today = d("2025-05-10")
        // The day asked about and today are the same date, and every map and list is empty.
        assertEquals(CyclePhaseType.NoData,
            resolveCyclePhaseLite(today, today, none, TreeMap(), TreeMap(), TreeMap(), emptyList(), emptyMap()))
    }

    @Test
    fun fertileWindowIsFiveDaysBeforeOvulationToTheDayAfter() {
        // Two starts 28 days apart; ovulation falls on Jan 15, 14 days after the first start and
        // 14 before the next.
        val cycles = TreeMap<LocalDate, LocalDate?>(mapOf(d("2025-01-01") to d("2025-01-05"), d("2025-01-29") to d("2025-02-02")))
        val ovulation = calculateOvulationDays(cycles)
        assertEquals(listOf(d("2025-01-15")), ovulation)
        assertEquals(mapOf(d("2025-01-10") to d("2025-01-16")), calculateFertileDays(ovulation, cycles))
        // A period running into the window pushes its start to the day after the period.
        val long = TreeMap<LocalDate, LocalDate?>(mapOf(d("2025-01-01") to d("2025-01-11")))
        // This period ends Jan 11, after the window's usual Jan 10 start, so the window begins Jan
        // 12 and keeps its Jan 16 end.
        assertEquals(mapOf(d("2025-01-12") to d("2025-01-16")), calculateFertileDays(ovulation, long))
    }

    @Test
    fun predictedPeriodWithoutARecordedOneIsLate() {
        val today = LocalDate.now()
        val periods = TreeMap<LocalDate, LocalDate?>(mapOf(today.minusDays(30) to today.minusDays(26)))
        // With one period the default 28-day cycle applies: today-30+28 = today-2, a date already
        // past with no period recorded.
        val predictions = calculatePeriodPredictions(periods)
        // One default cycle (28 days) after the last start, twelve ahead.
        assertEquals(today.minusDays(2), predictions.firstKey())
        assertEquals(12, predictions.size)
        // The resolvers take maps with non-null ends, so predicted and merged are converted first;
        // the !! would throw if a prediction had no end.
        val merged = mergePeriodsAndPredictions(periods, predictions, today)
        val predicted = TreeMap<LocalDate, LocalDate>(predictions.mapValues { it.value!! })
        assertEquals(CyclePhaseType.PredictedPeriodLate,
            resolveCyclePhaseLite(today, today, periods, predicted, TreeMap(merged.mapValues { it.value!! }),
                TreeMap(), emptyList(), emptyMap()))
    }

    @Test
    fun lateAndLutealPhasesCarryTheCycleLength() {
        val today = LocalDate.now()
        val periods = TreeMap<LocalDate, LocalDate?>(mapOf(today.minusDays(30) to today.minusDays(26)))
        val predictions = calculatePeriodPredictions(periods)
        val predicted = TreeMap<LocalDate, LocalDate>(predictions.mapValues { it.value!! })
        val merged = TreeMap(mergePeriodsAndPredictions(periods, predictions, today).mapValues { it.value!! })
        fun phase(date: LocalDate) = resolveCyclePhase(date, today, TreeMap(periods.mapValues { it.value!! }), predicted, merged,
            TreeMap(), emptyList(), emptyMap(), RuntimeEnvironment.getApplication().resources, false, 0, null, false)
        // The default cycle of 28 days, not the 5-day period.
        assertEquals(28, (phase(today) as CyclePhase.PredictedPeriodLate).calculatedCycleLength)
        // today-10 is 20 days after the last start and 8 days before the predicted one, so it
        // resolves as Luteal.
        assertEquals(28, (phase(today.minusDays(10)) as CyclePhase.Luteal).calculatedCycleLength)
    }

    @Test
    fun mlInputMarksPeriodDaysNewestFirstAndAnOpenPeriodRunsToToday() {
        val today = LocalDate.now()
        // An open period from today-1 and a closed one from today-6 to today-5, read over a window
        // of 8 days.
        val periods = listOf(Period(startedOn = today.minusDays(6), endedOn = today.minusDays(5)), Period(startedOn = today.minusDays(1), endedOn = null))
        val input = PredictionsDataPreprocessor.getInputData(periods, emptyList(), 8)
        val period = input.getValue("period").toTensor()
        assertArrayEquals(longArrayOf(1, 8), period.shape())
        // Index 0 is today. The open period fills indices 0 and 1 (today and today-1), the closed
        // one fills 5 and 6 (today-5 and today-6), and index 7 is today-7.
        assertArrayEquals(floatArrayOf(1f, 1f, 0f, 0f, 0f, 1f, 1f, 0f), period.getDataAsFloatArray(), 0f)
    }

    @Test
    fun mlInputSkipsANoteOlderThanTheWindow() {
        val today = LocalDate.now()
        // The first note is 20 days old, beyond the 8-day window, so only today's note can set the
        // value checked.
        val notes = listOf(NotesEvent(today.minusDays(20), flow = 2), NotesEvent(today, flow = 3))
        val flow = PredictionsDataPreprocessor.getInputData(emptyList(), notes, 8).getValue("flow").toTensor()
        assertEquals(1f, flow.getDataAsFloatArray()[3], 0f)
    }
}

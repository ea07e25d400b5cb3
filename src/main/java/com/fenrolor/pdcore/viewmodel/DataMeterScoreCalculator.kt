/*
 * Turns a cycle length and reproductive data into a score by counting dated periods and recent
 * note days, packing those counts with the cycle length (as syncDays) into a DataMeterInput for
 * DataMeterAlgorithm, then rounding through OnboardingUtils.
 */
package com.fenrolor.pdcore.viewmodel

import app.onboarding.util.OnboardingUtils
import com.fenrolor.pdcore.features.datameter.DataMeterAlgorithm
import com.fenrolor.pdcore.features.datameter.DataMeterInput
import com.fenrolor.pdcore.features.noteemoticons.FEELING_SEXY
import com.fenrolor.pdcore.features.noteemoticons.HIGH_SEX_DRIVE
import com.fenrolor.pdcore.features.noteemoticons.MASTURBATION
import com.fenrolor.pdcore.features.noteemoticons.PROTECTED
import com.fenrolor.pdcore.features.noteemoticons.UNPROTECTED
import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.model.NotesEvent
import org.joda.time.LocalDate

/**
 * Computes the data meter score from periods of the last 18 months and notes of the last 45 days,
 * rounded to two decimals.
 */
object DataMeterScoreCalculator : (Int, ReproductiveData) -> Double {

    override fun invoke(cycleLength: Int, reproductiveHealthData: ReproductiveData): Double {
        // Both windows are strict, so a period starting exactly 18 months ago and a note dated
        // exactly 45 days ago are left out; periods with a null value and notes whose discharge is
        // null or 0 are not counted.
        val dataMeterInput = DataMeterInput(
                closedCycles = reproductiveHealthData
                        .periods
                        .filter { it.key.isAfter(LocalDate.now().minusMonths(18)) }
                        .count { it.value != null },
                syncDays = cycleLength,
                dischargeDays = reproductiveHealthData
                        .notesEvents
                        .filter { it.date > LocalDate.now().minusDays(45) }
                        .count { it.discharge != null && it.discharge != 0 },
                symptomDays = reproductiveHealthData
                        .notesEvents
                        .filter { it.date > LocalDate.now().minusDays(45) }
                        .count { it.sex?.any {
                            // A note counts once, however many of these five tags it carries, and
                            // a null sex list counts as no match.
                            listOf(FEELING_SEXY.remoteId, MASTURBATION.remoteId, HIGH_SEX_DRIVE.remoteId, PROTECTED.remoteId, UNPROTECTED.remoteId).contains(it) } ?: false }
        )
        val score = DataMeterAlgorithm.calculateScore(dataMeterInput)
        return OnboardingUtils.roundToDecimals(score, 2)
    }

}

/*
 * Bundles prediction output: an Approach, sorted LocalDate-to-LocalDate maps for periods and
 * fertile days, plus ovulation days.
 */
package com.fenrolor.pdcore.repository

import java.util.TreeMap

import org.joda.time.LocalDate

data class Predictions(
    val approach: Approach,
    val periodPredictions: TreeMap<LocalDate, LocalDate>,
    val periodsAndPredictions: TreeMap<LocalDate, LocalDate>,
    val ovulationDays: List<LocalDate>,
    val fertileDays: TreeMap<LocalDate, LocalDate>,
)

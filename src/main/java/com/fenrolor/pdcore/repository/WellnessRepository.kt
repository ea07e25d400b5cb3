/*
 * Declares a lookup of the daily wellness aggregate for a given local date as LiveData.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate
import org.joda.time.LocalDate

interface WellnessRepository {
    fun getDailyAggregate(date: LocalDate): LiveData<WellnessDailyAggregate?>
}

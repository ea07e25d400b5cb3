/*
 * Declares read access to daily temperature aggregates as LiveData, either for a single date or
 * for a range of dates.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import org.joda.time.LocalDate

interface TemperatureRepository {

    fun getDailyAggregate(date: LocalDate): LiveData<TemperatureDailyAggregate?>

    fun getDailyAggregateForPeriod(start: LocalDate, end: LocalDate): LiveData<List<TemperatureDailyAggregate>>
}

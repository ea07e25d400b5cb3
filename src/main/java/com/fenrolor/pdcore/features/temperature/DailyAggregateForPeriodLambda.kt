/*
 * Function object that passes a start/end date pair to the view model's temperature repository and
 * returns the daily aggregates it fetches.
 */
package com.fenrolor.pdcore.features.temperature

import org.joda.time.LocalDate

class DailyAggregateForPeriodLambda(private val model: TemperatureViewModel) : (Pair<LocalDate, LocalDate>) -> Any? {
    override operator fun invoke(period: Pair<LocalDate, LocalDate>) =
        model.temperatureRepository.getDailyAggregateForPeriod(period.first, period.second)
}

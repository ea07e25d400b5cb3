package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate

/**
 * Counts the daily temperature aggregates that are present (non-null).
 */
object TemperatureAggregateCounter : (List<TemperatureDailyAggregate?>) -> Int {

    /**
     * Null entries are skipped, so an empty or all-null list gives 0.
     */
    override fun invoke(it: List<TemperatureDailyAggregate?>) = it.filterNotNull().size

}

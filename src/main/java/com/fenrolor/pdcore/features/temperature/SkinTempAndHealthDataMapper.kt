/*
 * Merges a selected date range, its daily temperature aggregates and the fertile-day and period
 * ranges into one SkinTempAndHealthData. Every day in the range gets a map entry, filled with a
 * resting skin-temperature item only when min, max and shift are all present, and null otherwise.
 * Null aggregates are dropped before mapping. Fertile and period ranges are kept only if they
 * touch the selection, and each collection becomes null when nothing is left.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.repository.model.TemperatureDailyAggregate
import org.joda.time.Days
import org.joda.time.LocalDate
import java.util.TreeMap

object SkinTempAndHealthDataMapper : (
    Pair<LocalDate, LocalDate>,
    List<TemperatureDailyAggregate?>,
    TreeMap<LocalDate, LocalDate>,
    TreeMap<LocalDate, LocalDate>
) -> SkinTempAndHealthData? {

    override fun invoke(
        period: Pair<LocalDate, LocalDate>,
        values: List<TemperatureDailyAggregate?>,
        fertileDays: TreeMap<LocalDate, LocalDate>,
        periods: TreeMap<LocalDate, LocalDate>
    ): SkinTempAndHealthData {
        val aggregates = values.filterNotNull()
        // Each day is seeded with null first, so the later putAll overwrites only the days that
        // have data. For example, a start and end two days apart give daysBetween 2, so 0..2
        // yields three keys.
        val items = mutableMapOf<LocalDate, SkinTemperatureItem?>().apply {
            period.let { (start, end) ->
                putAll((0..Days.daysBetween(start, end).days).map { start.plusDays(it) to null })
            }
            putAll(
                aggregates.mapNotNull { da ->
                    with(LocalDate.parse(da.day)) {
                        da.skinTempResting
                            ?.let { tempResting ->
                                if (tempResting.min != null && tempResting.max != null && tempResting.shift != null) {
                                    this to SkinTemperatureItem(
                                        tempResting.min,
                                        tempResting.max,
                                        tempResting.shift
                                    )
                                } else null
                            }
                    }
                }
            )
        }
        // Only the endpoints are tested, so a range is kept if its start or its end falls inside
        // the selection.
        val filteredFertileDays = fertileDays
            .filter { (start, end) ->
                start >= period.first && start <= period.second ||
                        end >= period.first && end <= period.second
            }.ifEmpty { null }

        // A period without an end date is treated as still ongoing today
        val filteredPeriod = periods.filter {
            it.key >= period.first && it.key <= period.second ||
                    (it.value ?: LocalDate.now())
                        .let { date -> date >= period.first && date <= period.second }
        }.ifEmpty { null }

        return SkinTempAndHealthData(
            selectedPeriod = period,
            skinTemperatureItems = items,
            fertileDays = filteredFertileDays,
            periodDays = filteredPeriod
        )
    }
}

/*
 * Builds a MeasurementsSummary for startDate..endDate from fetched notes events and unit settings.
 * Events are clipped to the range. Temperature and weight readings are each pulled into a
 * MeasurementLog tagged with the matching unit flag, and each log becomes a summary, or null when
 * the range holds no readings of that kind. The start and end dates and both unit flags are copied
 * into the result.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.NotesEvent
import org.joda.time.LocalDate

class MeasurementsSummaryBuilder constructor(
    private val startDate: LocalDate,
    private val endDate: LocalDate
) : (List<NotesEvent>, MeasurementUnits) -> MeasurementsSummary {

    override fun invoke(
        fetchedNotesEvents: List<NotesEvent>,
        fetchedUnits: MeasurementUnits
    ): MeasurementsSummary {

        // Both ends are inclusive, so events dated exactly startDate or endDate are kept.
        val filteredNotesEvents: List<NotesEvent> =
            fetchedNotesEvents.filter { it.date in startDate..endDate }

        //TEMPERATURE
        val temperatureMeasurementLog: MeasurementLog =
            filteredNotesEvents.filter { it.temperature != null }
                .map { noteEvent -> Measurement(noteEvent.date, noteEvent.temperature!!) }
                .let { noteTemperatures ->
                    MeasurementLog(fetchedUnits.temperatureCelsius, noteTemperatures)
                }

        // This non-empty check means the !! on the maxByOrNull and minByOrNull results below never
        // throws.
        val temperatureSummary: TemperatureSummary? = if (temperatureMeasurementLog.measurements.isNotEmpty()) {
            with(temperatureMeasurementLog.measurements) {
                // average is the plain mean of all in-range readings, e.g. 36.5 and 37.1 give
                // 36.8.
                TemperatureSummary(
                    measurements = this,
                    lastMeasured = this.maxByOrNull { it.date }!!,
                    min = this.minByOrNull { it.value }!!,
                    max = this.maxByOrNull { it.value }!!,
                    average = this.map { it.value }.average()
                )
            }
        } else null

        //WEIGHT
        val weightMeasurementLog: MeasurementLog =
            filteredNotesEvents.filter { it.weight != null }
                .map { noteEvent -> Measurement(noteEvent.date, noteEvent.weight!!) }
                .let { noteWeights ->
                    MeasurementLog(fetchedUnits.massMetric, noteWeights)
                }

        val weightSummary: WeightSummary? = if (weightMeasurementLog.measurements.isNotEmpty()) {
            with(weightMeasurementLog.measurements) {
                // With several readings on the newest date, maxByOrNull keeps the first one in
                // list order.
                val newestValue: Measurement? = this.maxByOrNull { it.date }
                // Difference between the newest and the oldest weight in the range
                val diff: Double? =
                    newestValue?.let { lastDay -> this.minByOrNull { it.date }?.let { firstDay -> lastDay.value - firstDay.value } }

                // Trend example: oldest 70.0 and newest 68.5 give -1.5; a single reading gives 0.0
                // because it is both the oldest and the newest.
                WeightSummary(
                    measurements = this,
                    lastMeasured = this.maxByOrNull { it.date }!!,
                    trend = diff,
                    average = this.map { it.value }.average()
                )
            }
        } else null


        // The unit flags go in even when both summaries are null, so the result always carries the
        // units.
        val measurementsSummary =
            MeasurementsSummary(
                startDate,
                endDate,
                temperatureSummary,
                weightSummary,
                fetchedUnits.temperatureCelsius,
                fetchedUnits.massMetric
            )
        return measurementsSummary
    }
}

/*
 * Gathers health settings, units, default cycle and period lengths, periods and pregnancies into
 * one ReproductiveHealthViewModel.DataState, copying most fields as they are.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthCyclePeriodLength
import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings

object ReproductiveHealthDataStateMapper {

    operator fun invoke(
        reproductiveHeath: UserInfoReproductiveHealthSettings,
        measurementUnits: MeasurementUnits,
        cyclePeriodLength: UserInfoReproductiveHealthCyclePeriodLength,
        periods: List<Period>,
        pregnancies: List<Pregnancy>,
        isPregnancyTrackingEnabled: Boolean
    ): ReproductiveHealthViewModel.DataState {
        // The period with the latest start date supplies the last start and end. With starts on
        // days 1 and 30, the day-30 period wins; ties keep the first listed, and an empty list
        // leaves both null.
        val currentPeriod = periods.maxByOrNull(Period::startedOn)
        // Cycle and period lengths come from the stored defaults, not from the periods list.
        return ReproductiveHealthViewModel.DataState(
            periodTrackingEnabled = reproductiveHeath.periodTrackingEnabled,
            useMl = reproductiveHeath.useMl,
            showFertileDays = reproductiveHeath.showFertileDays,
            encryptionIsOn = isPregnancyTrackingEnabled,
            massMetric = measurementUnits.massMetric,
            lastPeriodStart = currentPeriod?.startedOn,
            lastPeriodEnd = currentPeriod?.endedOn,
            pregnancies = pregnancies,
            cycleLength = cyclePeriodLength.cycleLengthDefault,
            periodLength = cyclePeriodLength.periodLengthDefault
        )
    }
}

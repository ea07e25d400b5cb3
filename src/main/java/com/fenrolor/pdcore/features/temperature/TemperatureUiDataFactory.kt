/*
 * Builds a TemperatureUIData from six separately supplied values, filling each field straight from
 * its matching argument.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.fenrolor.pdcore.viewmodel.MeasurementsSummary

object TemperatureUiDataFactory : (
    HomeDataState?, SkinTempAndHealthData, MeasurementsSummary?, TormeRiaDataState, List<Device>, Boolean
) -> TemperatureUIData {
    /**
     * The home state and the body-temperature summary must be non-null by the time this runs,
     * since the assertions throw NullPointerException if either is missing.
     */
    override fun invoke(
        home: HomeDataState?,
        skinData: SkinTempAndHealthData,
        bodyTemp: MeasurementsSummary?,
        cycleState: TormeRiaDataState,
        devices: List<Device>,
        dismissed: Boolean
    ): TemperatureUIData = TemperatureUIData(
        homeState = home!!,
        skinData = skinData,
        bodyTemperatureData = bodyTemp!!,
        cycleState = cycleState,
        devices = devices,
        isIvySyncDismissed = dismissed
    )
}

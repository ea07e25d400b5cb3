package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.viewmodel.TormeRiaDataState
import com.fenrolor.pdcore.viewmodel.HomeDataState
import com.fenrolor.pdcore.viewmodel.MeasurementsSummary

// Combined state rendered by the temperature screen
data class TemperatureUIData(
    val homeState: HomeDataState,
    val skinData: SkinTempAndHealthData,
    val bodyTemperatureData: MeasurementsSummary,
    val cycleState: TormeRiaDataState,
    val devices: List<Device>,
    val isIvySyncDismissed: Boolean
)

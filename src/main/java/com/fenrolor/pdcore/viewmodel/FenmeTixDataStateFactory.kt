package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.features.device.FenmeTixDataState
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import com.fenrolor.pdcore.repository.model.FenmeTixDeviceDataList
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate

object FenmeTixDataStateFactory :
    (List<Device>?, FenmeTixDeviceDataList?, WellnessDailyAggregate?, HeartRateDailyAggregate?) -> FenmeTixDataState {
    override operator fun invoke(
        devices: List<Device>?,
        dataList: FenmeTixDeviceDataList?,
        wellness: WellnessDailyAggregate?,
        heartRate: HeartRateDailyAggregate?
    ): FenmeTixDataState {
        // Null device and data lists become empty lists, so FenmeTixDataState never gets null
        // collections. Wellness and heart rate stay nullable.
        return FenmeTixDataState(
            devices ?: emptyList(),
            dataList?.data ?: emptyList(),
            wellness,
            heartRate
        )
    }
}

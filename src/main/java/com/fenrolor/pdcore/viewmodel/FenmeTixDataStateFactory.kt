package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.features.device.FenmeTixDataState
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate

object FenmeTixDataStateFactory :
    (Any?, List<String>?, WellnessDailyAggregate?, HeartRateDailyAggregate?) -> FenmeTixDataState {
    override operator fun invoke(
        devices: Any?,
        dataList: List<String>?,
        wellness: WellnessDailyAggregate?,
        heartRate: HeartRateDailyAggregate?
    ): FenmeTixDataState {
        // Null device and data lists become empty lists, so FenmeTixDataState never gets null
        // collections. Wellness and heart rate stay nullable.
        return FenmeTixDataState(
            (devices as List<Device>?) ?: emptyList(),
            dataList ?: emptyList(),
            wellness,
            heartRate
        )
    }
}

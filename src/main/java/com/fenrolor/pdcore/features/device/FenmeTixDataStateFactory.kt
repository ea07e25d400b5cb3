/*
 * Combines four nullable sources into one FenmeTixDataState, turning missing device or data lists
 * into empty lists while the two aggregates stay nullable.
 */
package com.fenrolor.pdcore.features.device

import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import com.fenrolor.pdcore.repository.model.FenmeTixDeviceDataList
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate

object FenmeTixDataStateFactory : Function4<List<Device>?, FenmeTixDeviceDataList?, WellnessDailyAggregate?, HeartRateDailyAggregate?, FenmeTixDataState> {
    override fun invoke(devices: List<Device>?, deviceDataList: FenmeTixDeviceDataList?, wellnessAggregate: WellnessDailyAggregate?, heartRateAggregate: HeartRateDailyAggregate?): FenmeTixDataState {
        // For example, a null deviceDataList gives an empty data list, not a null one.
        return FenmeTixDataState(devices ?: emptyList(), deviceDataList?.data ?: emptyList(), wellnessAggregate, heartRateAggregate)
    }
}

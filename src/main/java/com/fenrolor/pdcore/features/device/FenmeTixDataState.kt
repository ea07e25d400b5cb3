/*
 * Holds one snapshot of device screen data: devices, selected data ids, and the daily wellness and
 * heart-rate aggregates, either of which may be null.
 */
package com.fenrolor.pdcore.features.device

import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.HeartRateDailyAggregate
import com.fenrolor.pdcore.repository.model.WellnessDailyAggregate

class FenmeTixDataState(
    val devices: List<Device>,
    val selectedData: List<String>,
    val wellnessDailyAggregate: WellnessDailyAggregate?,
    val heartRateDailyAggregate: HeartRateDailyAggregate?,
)

package app.ui.handlers

import com.fenrolor.pdcore.repository.model.FenmeTixAllDeviceData

/**
 * Orders wearable metrics by their display order (FenmeTixAllDeviceData.order), not by
 * declaration. kind is 5 for the home chips.
 */
class DeviceComparator(private val kind: Int) : Comparator<FenmeTixAllDeviceData> {
    override fun compare(a: FenmeTixAllDeviceData, b: FenmeTixAllDeviceData): Int = a.order.compareTo(b.order)
}

/*
 * Loads a measurement log into the adapter by setting its unit flag first and then submitting the
 * measurements in reversed order, so [a, b, c] shows as c, b, a. An empty log submits an empty
 * list.
 */
package com.fenrolor.pdcore.features.measurement

import com.fenrolor.pdcore.viewmodel.MeasurementLog
import listing.MeasurementAdapter

internal class MeasurementLogSubmitter(private val adapter: MeasurementAdapter) :
    Function1<MeasurementLog, Unit> {
    override fun invoke(it: MeasurementLog) {
        val list = it.measurements.reversed()
        adapter.siUnits = it.isSiUnits
        val submitList: MutableList<Any> = arrayListOf()
        if (!list.isEmpty()) {
            submitList.addAll(list)
        }
        adapter.submitList(submitList)
    }
}

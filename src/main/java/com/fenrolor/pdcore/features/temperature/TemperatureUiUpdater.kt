/*
 * Renders one TemperatureUIData onto the fragment. It turns period and fertile windows into day
 * offsets, passes them to the skin and body temperature setups, shows the sticky descriptive
 * container based on the IVP device's sync date, and sets the sticky background from the cycle
 * phase.
 */
package com.fenrolor.pdcore.features.temperature

import android.view.View
import com.fenrolor.pdcore.repository.model.DeviceType
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate

class TemperatureUiUpdater(
    private val fragment: TemperatureFragment
) : (TemperatureUIData) -> Unit {

    override fun invoke(ui: TemperatureUIData) {
        val devices = ui.devices
        val fenmeTixDevice = devices.any { it.deviceType() == DeviceType.IVP }
        // Day offsets of each window relative to the start of the selected period
        val periodDaysData = ui.skinData.periodDays
        // A window with no end date runs to today. Example: if the period starts on day 1 and a
        // window runs from day 3 to day 7, start is 2 and the second value is 4 + 2 = 6, giving
        // (2, 6), so it is an end offset.
        val periodDays = periodDaysData?.mapNotNull { (periodStartDate, periodEndDate) ->
            val endDate = periodEndDate ?: LocalDate.now()
            val start = Days.daysBetween(ui.skinData.selectedPeriod.first, periodStartDate).days
            val length = Days.daysBetween(periodStartDate, endDate).days + start
            // Windows that end on or before the selected start are dropped, and earlier starts are
            // clipped to 0, e.g. start -2 with end offset 1 gives (0, 1).
            if (length > 0) if (start < 0) 0 to length else start to length else null
        } ?: emptyList()

        val fertileDaysData = ui.skinData.fertileDays
        val fertileDays = fertileDaysData?.mapNotNull { (fertileStartDate, fertileEndDate) ->
            val start = Days.daysBetween(ui.skinData.selectedPeriod.first, fertileStartDate).days
            val length = Days.daysBetween(fertileStartDate, fertileEndDate).days + start
            if (length > 0) if (start < 0) 0 to length else start to length else null
        } ?: emptyList()

        // True when there are more than seven skin temperature items, and both setups receive it.
        val weeklyContainsPregnancy = ui.skinData.skinTemperatureItems.size > 7
        fragment.skinTemperatureSetup(
            ui.skinData,
            weeklyContainsPregnancy,
            periodDays,
            fertileDays,
            ui.bodyTemperatureData.temperatureCelsius,
            fenmeTixDevice
        )
        fragment.bodyTemperatureSetup(
            ui.bodyTemperatureData,
            weeklyContainsPregnancy,
            periodDays,
            fertileDays,
            ui.bodyTemperatureData.temperatureCelsius
        )
        val dismissedIvySync = ui.isIvySyncDismissed
        // False when the notice was dismissed, there is no IVP device or its lastSynced is null;
        // otherwise true when the first IVP device's sync date differs from the fragment's today.
        val isLatestNotSyncedToday = if (!dismissedIvySync) {
            val fenmeTixDevice = ui.devices
                .find { it.deviceType() == DeviceType.IVP }
            fenmeTixDevice?.lastSynced
                ?.let { DateTime.parse(it).toLocalDate() != fragment.today }
                ?: false
        } else {
            false
        }

        fragment.binding.fenmeTixStickyDescriptiveContainer.visibility =
            if (isLatestNotSyncedToday) View.VISIBLE else View.GONE
        val phase = fragment.getCyclePhase(
            ui.homeState,
            ui.cycleState,
            ui.homeState.showFertileDays,
            ui.homeState.activePregnancy
        )
        fragment.setIvyStickyViewBackground(phase)
    }
}

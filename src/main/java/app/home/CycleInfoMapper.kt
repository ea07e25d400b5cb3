/*
 * Maps one Info record to a CycleItem for the cycle bar views. An Info.Cycle becomes a
 * CycleBarData with its length, offset start date and an optional fertile highlight. Every other
 * kind becomes an EventItem tagged as pregnancy, post-partum or no-data. The object holds no
 * state, so calls are independent of each other.
 */
package app.home

import com.fenrolor.pdcore.utils.Info
import com.fenrolor.cyclelogbars.CycleBarData
import com.fenrolor.cyclelogbars.CycleBarHighlight
import app.cycledata.CycleDisplayType
import app.cycledata.CycleItem
import app.cycledata.EventItem
import org.joda.time.Days
import org.joda.time.LocalDate

object CycleInfoMapper {

    /** Converts a [Info] instance to a [CycleItem] for UI display. */
    fun toDisplayData(
        info: Info,
        periodStartDayOffset: Int,
        today: LocalDate?,
        showOvulationDay: Boolean
    ): CycleItem {
        return when (info) {
            is Info.Cycle -> {
                // Both ends count as days, so a cycle that starts on day 1 and ends on day 28
                // gives 27 days between, plus 1, for a length of 28.
                val cycleLength = Days.daysBetween(
                    info.cycleStart,
                    info.cycleEnd
                ).days + 1

                // Calculate the offset date from the cycle start and whether it falls before the cycle end
                val periodStartDate = info.cycleStart.plusDays(periodStartDayOffset)
                val isCurrentPeriod = periodStartDate.isBefore(info.cycleEnd)

                // Use the provided 'today' date or fallback to the current date
                val adjustedToday = today ?: LocalDate.now()

                // The highlight is built only when fertile info exists and showOvulationDay is
                // true; if either is missing, cycleHighlight stays null.
                val fertileInfoData = info.fertileInfo?.takeIf { showOvulationDay }?.let {
                    CycleBarHighlight(
                        highlightStart = it.fertileStart,
                        highlightEnd = it.fertileEnd,
                        highlightCenter = it.ovulationDay
                    )
                }

                // today always takes the real current date, while adjustedToday may carry the
                // caller's date instead.
                CycleBarData(
                    today = LocalDate.now(),
                    adjustedToday = adjustedToday,
                    startDate = info.cycleStart,
                    endDate = info.cycleEnd,
                    periodEndDate = info.periodEnd,
                    periodStartDate = periodStartDate,
                    isCurrentPeriod = isCurrentPeriod,
                    cycleLength = cycleLength,
                    cycleHighlight = fertileInfoData,
                )
            }

            else -> {
                // Any Info subtype other than Pregnancy and PostPartum falls to NO_DATA.
                val displayType = when (info) {
                    is Info.Pregnancy -> CycleDisplayType.PREGNANCY
                    is Info.PostPartum -> CycleDisplayType.POST_PARTUM
                    else -> CycleDisplayType.NO_DATA
                }
                // Only a pregnancy supplies a due date; every other kind passes null.
                EventItem(
                    displayType = displayType,
                    startDate = info.start,
                    endDate = info.end,
                    dueDate = (info as? Info.Pregnancy)?.currentPregnancyDueDate
                )
            }
        }
    }
}

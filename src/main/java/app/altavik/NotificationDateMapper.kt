/*
 * Turns reproductive data and notification settings into a DataState that holds the next period
 * start and the next fertile window start lying more than the configured number of days after
 * today, along with those day counts. Each event is looked up only when its setting is non-null;
 * when both are null, DataState.EMPTY is returned.
 */
package app.altavik

import com.fenrolor.pdcore.repository.ReproductiveData
import com.fenrolor.pdcore.repository.model.UserInfoNotificationSettings
import java.util.TreeMap

/**
 * Maps period predictions to a model used by notification scheduler.
 */
object NotificationDateMapper : Function2<ReproductiveData, UserInfoNotificationSettings, DataState> {

    override fun invoke(
        data: ReproductiveData,
        settings: UserInfoNotificationSettings,
    ): DataState {
        val allowFertileDays = data.showFertileDays
        // With fertile days hidden, an empty TreeMap is used, so the fertile lookup finds nothing
        // and its date comes back null.
        val fertilePeriods = if (allowFertileDays) data.predictions.fertileDays else TreeMap()

        val daysBeforePeriodAll = settings.periodDaysBefore?.toInt()
        val daysBeforeFertileAll = settings.fertileDaysBefore?.toInt()
        val periodsAndPredictions = data.predictions.periodsAndPredictions

        val result = when {
            // ceilingEntry returns the first key on or after today plus N+1 days. For example,
            // today Mar 1 and N=2 search from Mar 4, so a start on Mar 3 is skipped and Mar 4
            // gives a reminder day of Mar 2. When there is no such key the date is null, and the
            // kind 3 callback then cancels that notification.
            daysBeforePeriodAll != null && daysBeforeFertileAll != null -> DataState(
                nextPeriodStartsAt = periodsAndPredictions.ceilingEntry(
                    data.today.plusDays(daysBeforePeriodAll + 1),
                )?.key,
                nextFertileWindowStartsAt = fertilePeriods.ceilingEntry(
                    data.today.plusDays(daysBeforeFertileAll + 1),
                )?.key,
                daysBeforePeriod = daysBeforePeriodAll,
                daysBeforeFertileWindow = daysBeforeFertileAll,
            )

            daysBeforePeriodAll != null && daysBeforeFertileAll == null -> DataState(
                nextPeriodStartsAt = periodsAndPredictions.ceilingEntry(
                    data.today.plusDays(daysBeforePeriodAll + 1),
                )?.key,
                nextFertileWindowStartsAt = null,
                daysBeforePeriod = daysBeforePeriodAll,
                daysBeforeFertileWindow = null,
            )

            daysBeforePeriodAll == null && daysBeforeFertileAll != null -> DataState(
                nextPeriodStartsAt = null,
                nextFertileWindowStartsAt = fertilePeriods.ceilingEntry(
                    data.today.plusDays(daysBeforeFertileAll + 1),
                )?.key,
                daysBeforePeriod = null,
                daysBeforeFertileWindow = daysBeforeFertileAll,
            )

            else -> DataState.EMPTY
        }

        return result
    }
}

/*
 * Combines three loosely typed inputs by position. Type 0 gives a pair of the latest weight and
 * the mass-metric flag. Type 1 gives a UserSettingsInfo. The companion holds one shared instance
 * of each.
 */
package app.settings.ui

import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.UserData
import com.fenrolor.pdcore.repository.model.UserInfoPermissions

internal class LatestWeightCombiner(private val type: Int) :
    Function3<Any?, Any?, Any?, Any> {

    /**
     * Arguments are cast unchecked, so passing wrong types fails with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        return when (type) {
            // Prefers the weight of the newest note that has one, else the given weight
            0 -> {
                // Example: notes weighing 60 on day 1 and 62 on day 5, plus a weightless note on
                // day 9, give 62. With no weighted notes the first argument is used. Missing units
                // give false.
                val weight = first as Double?
                val latest = (second as List<NotesEvent>?).orEmpty()
                    .filter { it.weight != null }
                    .maxByOrNull { it.date }
                (latest?.weight ?: weight) to ((third as MeasurementUnits?)?.massMetric ?: false)
            }

            else -> UserSettingsInfo(
                userData = first as UserData?,
                units = second as MeasurementUnits?,
                pdReportMonthlySchedule = (third as UserInfoPermissions?)?.pdReportMonthlySchedule
            )
        }
    }

    companion object {
        val LATEST_WEIGHT = LatestWeightCombiner(0)
        val USER_DATA = LatestWeightCombiner(1)
    }
}

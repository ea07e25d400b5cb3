/*
 * Merges two inputs in one of three ways, set by kind and exposed as three shared instances.
 * booleanPair and statusPair cast their inputs and pair them. latestStartDate reduces a period
 * list and a pregnancy list to a single start date.
 */
package app.settings.ui

import com.fenrolor.pdcore.repository.EncryptionStatus
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.Pregnancy
import kotlin.Pair
import kotlin.jvm.functions.Function2
import org.joda.time.LocalDate

class LatestStartDateMerger(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    companion object {
        @JvmField
        val booleanPair = LatestStartDateMerger(0)

        @JvmField
        val statusPair = LatestStartDateMerger(1)

        @JvmField
        val latestStartDate = LatestStartDateMerger(2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Both casts are to non-null Boolean, so a null input throws.
            0 -> Pair(p1 as Boolean, p2 as Boolean)
            1 -> Pair(p1 as AuthState?, p2 as EncryptionStatus)
            else -> {
                // Earliest start among the periods and the pregnancies
                val periods = p1 as List<Period>?
                val pregnancies = p2 as List<Pregnancy>?
                val periodStart: LocalDate? = periods?.minByOrNull { it.startedOn }?.startedOn
                // A null or empty list gives a null start for that source.
                val pregnancyStart: LocalDate? = pregnancies?.minByOrNull { it.startDate }?.startDate
                when {
                    // When both exist the earlier date wins, and on a tie pregnancyStart is
                    // returned, which is the same date. For example, periods starting in March and
                    // a pregnancy starting the previous December return the December date.
                    periodStart != null && pregnancyStart != null ->
                        if (!periodStart.isBefore(pregnancyStart)) pregnancyStart else periodStart
                    // If both starts are null, the result is null.
                    periodStart == null -> pregnancyStart
                    else -> periodStart
                }
            }
        }
}

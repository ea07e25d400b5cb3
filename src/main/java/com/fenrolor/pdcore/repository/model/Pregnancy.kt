/*
 * Holds one pregnancy, from its start date to its due date, with optional outcome details. The
 * interval is built from those two dates, and isActive depends only on whether endDate is set. The
 * companion converts the legacy PregnancyDeprecated shape into this model.
 */
package com.fenrolor.pdcore.repository.model

import com.fenrolor.pdcore.utils.LocalDateRange
import org.joda.time.LocalDate

data class Pregnancy(
    val startDate: LocalDate,
    val dueDate: LocalDate,
    val endDate: LocalDate? = null,
    val children: List<Child>? = null,
    val conceptionType: ConceptionType? = null,
    val deliveryType: DeliveryType? = null,
    val symptoms: List<PregnancySymptom>? = null,
    val dateCreated: LocalDate?,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it; each copy rebuilds
     * it from the new dates.
     */
    val interval = LocalDateRange(startDate, dueDate)

    companion object {
        // The legacy end date becomes the due date; a finished pregnancy also keeps it as its end date.
        fun from(pregnancy: PregnancyDeprecated) = Pregnancy(
            startDate = pregnancy.startDate,
            dueDate = pregnancy.endDate,
            endDate = if (!pregnancy.isActive) pregnancy.endDate else null,
            conceptionType = when (pregnancy.conceptionTypeDeprecated) {
                // Only PREGNANT_IVF maps to IVF; every other legacy value becomes NATURAL.
                ConceptionTypeDeprecated.PREGNANT_IVF -> ConceptionType.IVF
                else -> ConceptionType.NATURAL
            },
            dateCreated = null,
        )
    }

    /**
     * A pregnancy stays active until endDate is set, whatever its due date.
     */
    val isActive: Boolean
        get() = endDate == null
}

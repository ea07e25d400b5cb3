/*
 * Completion callback on the delivery screen that ignores the throwable and calls fragment.toNext
 * with the values captured at construction, so the flow moves on whether or not an error occurred.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.repository.model.DeliveryType
import org.joda.time.LocalDate

internal class ToNextErrorHandler(
    private val fragment: DeliveryFragment,
    private val name: String?,
    private val startDate: LocalDate,
    private val birthDate: LocalDate?,
    private val weight: Double?,
    private val deliveryType: DeliveryType?
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        fragment.toNext(name, startDate, birthDate, weight, deliveryType)
    }
}

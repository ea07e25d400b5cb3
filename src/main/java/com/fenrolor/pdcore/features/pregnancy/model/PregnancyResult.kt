/*
 * A serializable birth outcome: delivery type, delivery symptoms, baby weight and name are
 * optional; birth date is required.
 */
package com.fenrolor.pdcore.features.pregnancy.model

import java.io.Serializable
import org.joda.time.LocalDate

data class PregnancyResult(
    val deliveryType: DeliveryTypeResult?,
    val symptomDeliveryTypes: List<SymptomDeliveryTypeResult>?,
    val babyWeight: Double?,
    val babyName: String?,
    val birthDate: LocalDate,
) : Serializable {}

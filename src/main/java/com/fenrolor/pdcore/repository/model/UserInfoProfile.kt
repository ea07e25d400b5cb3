/*
 * Holds profile details, all defaulted so UserInfoProfile() is valid, with dates as Joda
 * LocalDate.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

data class UserInfoProfile(
    val dateOfBirth: LocalDate? = null,
    val heightInCm : Long? = null,
    val name: String = "",
    val weightInKg: Double? = null,
    val weightMeasurementDate : LocalDate? = null,
    val userCreated : String? = null
)

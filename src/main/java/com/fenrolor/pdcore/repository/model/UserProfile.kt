/*
 * Holds profile data in which birth year, height and purchase date may be null, but both status
 * flags must be given.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

data class UserProfile(
    val yearOfBirth: Int?,
    val height: Double?,
    val subscriptionStatus: Boolean,
    val purchaseDate: LocalDate?,
    val newsletterStatus: Boolean
)

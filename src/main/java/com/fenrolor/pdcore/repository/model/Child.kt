/*
 * Child record whose name, weight and birth date may all be null.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

data class Child(
        val name: String?,
        val weight: Double?,
        val birthDate: LocalDate?
)

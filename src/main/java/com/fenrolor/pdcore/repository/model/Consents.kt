/*
 * Pairs a required count with a deadline date; neither may be null.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

data class Consents (
        val required: Int,
        val deadline: LocalDate
)

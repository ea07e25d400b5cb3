/*
 * A period starts on startedOn, and endedOn defaults to null when not given.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.LocalDate

data class Period(
    val startedOn: LocalDate,
    val endedOn: LocalDate? = null
)

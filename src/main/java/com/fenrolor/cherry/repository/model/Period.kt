/*
 * A span from startedOn whose endedOn may be null, its default.
 */
package com.fenrolor.cherry.repository.model

import org.joda.time.LocalDate

data class Period(
    val startedOn: LocalDate,
    val endedOn: LocalDate? = null
)

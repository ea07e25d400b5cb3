/*
 * Parses a date string into a LocalDate, passing null through unchanged.
 */
package com.fenrolor.pdcore.repository

import org.joda.time.LocalDate

object LocalDateParser : (String?) -> LocalDate? {
    override fun invoke(isoDate: String?) = isoDate?.let {
        LocalDate(it)
    }
}

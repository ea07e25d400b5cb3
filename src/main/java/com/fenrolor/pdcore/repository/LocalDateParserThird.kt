/*
 * Converts an ISO date string to a LocalDate, or returns null for null.
 */
package com.fenrolor.pdcore.repository

import org.joda.time.LocalDate

object LocalDateParserThird : (String?) -> LocalDate? {
    override fun invoke(isoDate: String?) = isoDate?.let {
        LocalDate(it)
    }
}

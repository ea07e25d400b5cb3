/*
 * Parses an ISO date string, returning the supplied fallback date when the string is null.
 */
package com.fenrolor.pdcore.repository

import org.joda.time.LocalDate

class LocalDateOrNowParser(
    private val now: LocalDate
) : (String?) -> LocalDate? {
    override fun invoke(lastResetDate: String?) =
        lastResetDate?.let { LocalDate.parse(lastResetDate) } ?: now
}

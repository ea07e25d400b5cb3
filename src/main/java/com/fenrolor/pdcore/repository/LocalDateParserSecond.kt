/*
 * Turns a reset date string into a LocalDate; null input stays null.
 */
package com.fenrolor.pdcore.repository

import org.joda.time.LocalDate

object LocalDateParserSecond : (String?) -> LocalDate? {
    override fun invoke(lastResetDate: String?) = lastResetDate?.let {
        LocalDate(it)
    }
}

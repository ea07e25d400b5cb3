/*
 * Tells whether a reset date string falls on today's local date; null gives false.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.utils.isSameDay
import org.joda.time.LocalDate

object IsSameDayCheck : (String?) -> Boolean {

    override fun invoke(lastResetDate: String?) = lastResetDate?.let {
        val now = LocalDate.now()
        isSameDay(now, LocalDate(it))
    } ?: false
}

/*
 * True when the reset date is null, or when it plus 60 days is before today.
 */
package com.fenrolor.pdcore.repository

import org.joda.time.LocalDate

object IsOlderThan60Days : (String?) -> Boolean {

    override fun invoke(lastResetDate: String?): Boolean {
        val latestResetTimestamp = LocalDate(lastResetDate)
        return if (lastResetDate == null) {
            true
        } else {
            val dateToMeasure = latestResetTimestamp.plusDays(60)
            val today = LocalDate.now()
            // A reset exactly 60 days ago gives false; 61 days ago gives true.
            dateToMeasure < today
        }
    }
}

/*
 * A predicate over nullable dates that is true only for null.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

object NullDatePredicate : (LocalDate?) -> Boolean {
    override fun invoke(date: LocalDate?): Boolean {
        return date == null
    }
}

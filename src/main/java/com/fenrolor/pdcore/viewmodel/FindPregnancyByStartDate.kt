/*
 * Function object that returns the first pregnancy whose startDate equals the given date, or null
 * for an empty list or no match.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Pregnancy
import org.joda.time.LocalDate

class FindPregnancyByStartDate(val startDate: LocalDate) :
    (List<Pregnancy>) -> Pregnancy? {
    override fun invoke(pregnancies: List<Pregnancy>): Pregnancy? {
        return pregnancies.firstOrNull { it.startDate == startDate }
    }
}

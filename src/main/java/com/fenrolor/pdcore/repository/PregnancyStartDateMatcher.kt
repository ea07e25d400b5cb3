/*
 * Finds, in a pregnancy list, the first one whose start date equals the given date, or null if
 * none does.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.Pregnancy
import org.joda.time.LocalDate

internal class PregnancyStartDateMatcher(private val date: LocalDate) : (List<Pregnancy>) -> Pregnancy? {

    /**
     * LocalDate equality compares the calendar day only; with several matches, the earliest in
     * list order is returned.
     */
    override operator fun invoke(pregnancies: List<Pregnancy>): Pregnancy? = pregnancies.find { it.startDate == date }

}

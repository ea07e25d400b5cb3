/*
 * Builds the navigation targets reachable from the pregnancy-end screen, and the private
 * constructor leaves only the companion factories; birthDate may be null for toNext.
 */
package com.fenrolor.pdcore.features.pregnancy

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

class PregnancyEndFragmentDirections private constructor() {
    companion object {
        fun toNext(birthDate: LocalDate?, startDate: LocalDate): NavDirections =
            PregnancyToNextDirections(birthDate, startDate)

        fun showDeletePregnancy(startDate: LocalDate): NavDirections =
            ShowDeletePregnancyAction(startDate)
    }
}

/*
 * Reads the selected date from a home data state, with no other logic.
 */
package com.fenrolor.pdcore.features.temperature

import com.fenrolor.pdcore.viewmodel.HomeDataState
import org.joda.time.LocalDate

object SelectedDateExtractor : (HomeDataState) -> LocalDate {
    override fun invoke(state: HomeDataState): LocalDate = state.selectedDate
}

/*
 * Returns the view model's data state for a date; a null date throws NullPointerException.
 */
package com.fenrolor.pdcore.viewmodel

import org.joda.time.LocalDate

class DataStateForDateMapper(private val viewModel: NotesEventViewModel) {

    operator fun invoke(date: LocalDate?) = viewModel.getDataStateForDate(date!!)
}

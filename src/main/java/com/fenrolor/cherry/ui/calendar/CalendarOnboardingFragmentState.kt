package com.fenrolor.cherry.ui.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.utils.calculateCycleAndPeriodLength
import com.fenrolor.pdcore.utils.disallowEndOnToday
import java.util.TreeMap
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * State of the calendar onboarding: the period the new user marks on the calendar (start and end),
 * saved as her first period.
 */
class CalendarOnboardingFragmentState(private val periodRepository: PeriodRepository) : ViewModel() {

    var periodState: Pair<LocalDate, LocalDate>? = null

    // A single marked day gets the app's default period length (no periods yet: 5 days).
    val defaultPeriodDuration: Int = calculateCycleAndPeriodLength(TreeMap()).second

    fun isValid(): Boolean = periodState != null

    /**
     * Saves [start]..[end] as the first period; nothing is removed. As for every period, an end
     * on today is left open.
     */
    fun handleCalendarDateRange(start: LocalDate, end: LocalDate) {
        viewModelScope.launch {
            periodRepository.update(emptyList(), disallowEndOnToday(listOf(Period(start, end)), LocalDate.now()))
        }
    }
}

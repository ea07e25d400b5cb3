package app.home

import androidx.navigation.NavDirections
import org.joda.time.LocalDate

/**
 * Directions from home (main_graph home_fragment): the onboarding calendar, and the day logging
 * dialogs for the selected date.
 */
object HomeFragmentDirections {
    fun actionHomeFragmentToOnboardingCalendarFragment(): OnboardingCalendarArgs = OnboardingCalendarArgs()

    fun openSymptomsAndMoodsDialog(selectedDate: LocalDate): NavDirections = SymptomsAndMoodsDialogArgs(selectedDate)

    fun openTemperatureEntryDialog(selectedDate: LocalDate): NavDirections = TemperatureEntryDialogArgs(selectedDate)

    fun openWeightEntryDialog(selectedDate: LocalDate): NavDirections = WeightEntryDialogArgs(selectedDate)
}

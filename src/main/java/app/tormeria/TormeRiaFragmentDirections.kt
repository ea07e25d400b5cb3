package app.tormeria

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fenrolor.cherry.R

/**
 * Directions from the cycle log tab (main_graph symptom_log): the calendar in edit mode, the past
 * and predicted cycles logs, the my-diary sheet, the cycle and period analyses, the anonymous
 * account sheet and the wearable promo.
 */
object TormeRiaFragmentDirections {
    fun openCalendarFromTormeRia(): OpenCalendarFromTormeRiaDirections = OpenCalendarFromTormeRiaDirections()

    fun openPastCyclesLog(): NavDirections = ActionOnlyNavDirections(R.id.cycle_overview_fragment)

    fun openPredictedCyclesLog(): NavDirections = ActionOnlyNavDirections(R.id.period_predictions_fragment)

    fun openMyDiaryDialog(): NavDirections = OpenMyDiaryDialogDirections()

    fun openCycleAnalysis(): NavDirections = OpenCycleAnalysisDirections()

    fun openPeriodAnalysis(): NavDirections = OpenPeriodAnalysisDirections()

    fun openAnonymousDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.openAnonymousDialogFragment)

    fun openMeetFenmeTixFragment(): NavDirections = ActionOnlyNavDirections(R.id.openMeetFenmeTixFragment)
}

package com.fenrolor.cherry.ui.home

import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.customvaluepicker.TemperaturePicker
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Home's cycle-phase card asks to improve the predictions: the sheet opens for the selected day,
 * the temperature entered there is stored as that day's temperature, and closing the sheet hands
 * home the "not all filled" result.
 */
@RunWith(RobolectricTestRunner::class)
class ImprovePredictionsDialogTest {

    @Test
    fun theSheetOpensFromHomeAndStoresTheTemperature() {
        val main = StartRoute.signedUpHome(RuntimeEnvironment.getApplication()) as MainActivity
        val today = LocalDate.now()
        StartRoute.savePeriods(mapOf(today.minusDays(12) to today.minusDays(8)))
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        var allFilled: Boolean? = null
        home.parentFragmentManager.setFragmentResultListener("IMPROVE_PREDICTION_RESULT_KEY", home) { _, bundle ->
            allFilled = bundle.getBoolean("IMPROVE_PREDICTION_ALL_POPULATED_KEY")
        }

        // The phase card's "improve predictions" outside a period.
        home.binding!!.homeContent.cyclePhaseListView.cyclePhaseAdapter.onImprovePredictions!!.invoke(false)
        StartRoute.settle()

        assertEquals(R.id.improve_predictions_dialog, main.navController.currentDestination?.id)
        val sheet = host.childFragmentManager.fragments.filterIsInstance<ImprovePredictionsDialogFragment>().single()
        // The sheet is for home's selected day.
        assertEquals(home.selectedDate().toString("MMM d, yyyy"), sheet.binding.titleText.text.toString())

        (sheet.binding.pickerView as TemperaturePicker).setValue(36.6)
        sheet.binding.actionContainer.performClick()
        StartRoute.settle()
        assertEquals(36.6, sheet.notesViewModel.notesEvent.value!!.temperature!!, 0.001)

        // The close image: not every entry is filled, and the sheet gives way to home.
        sheet.binding.iconView.performClick()
        StartRoute.settle()
        assertFalse(allFilled!!)
        assertEquals(R.id.home_fragment, main.navController.currentDestination?.id)
    }
}

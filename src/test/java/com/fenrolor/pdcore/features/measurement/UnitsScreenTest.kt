/*
 * Opens UnitsFragment from main_graph inside a plain FragmentActivity and taps the weight row to
 * flip the stored mass unit, with repositories from the global Koin context. The first test starts
 * from all-metric units and reads the stored MeasurementUnits back. The second test starts from a
 * new uid and reads the unit the weight sheet shows before and after the tap. openUnits and
 * weightSheetUnit both drain the main looper, so the screen and the sheet have loaded the stored
 * units before their views are read.
 */
package com.fenrolor.pdcore.features.measurement

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.args.WeightLogDialogFragmentArgs
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.notesevent.WeightLogDialogFragment
import com.fenrolor.customvaluepicker.WeightPicker
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.picker.WeightUnit

/** The units screen: tapping the weight row switches the stored mass unit, and the rows show the stored units. */
@RunWith(RobolectricTestRunner::class)
class UnitsScreenTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun tappingTheWeightRowStoresTheOtherMassUnit() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"units-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val userInfo = getKoin().get<UserInfoRepository>()
        val looper = shadowOf(Looper.getMainLooper())
        // Starting from kg and °C gives the tap a known direction and lets the temperature flag be
        // checked as untouched.
        userInfo.setAllUnitsAsMetric(true)
        looper.idle()

        val screen = openUnits(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val weightRow = screen.requireView().findViewById<com.fenrolor.customvaluepicker.UnitPicker>(R.id.weight_picker)
        val kg = weightRow.findViewById<TextView>(R.id.metricView)
        assertEquals(screen.getString(R.string.kg), kg.text.toString())

        // The row's first child takes the click; from kg it switches the mass unit to pounds.
        weightRow.getChildAt(0).performClick()
        looper.idle()

        var units: MeasurementUnits? = null
        userInfo.getMeasurementUnits().observeForever(Observer { units = it })
        looper.idle()
        // Only the mass flag flips; the temperature stays Celsius as set above.
        assertFalse(units!!.massMetric)
        assertTrue(units!!.temperatureCelsius)
    }

    /** A new user's units are the backend's defaults (lb, °F); Units → kg turns the weight sheet to kg. */
    @Test
    fun choosingKgTurnsTheWeightSheetToKg() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"units-new-user"}""".toByteArray())
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Read before the Units screen opens, for a uid with no stored units.
        assertEquals(WeightUnit.LBS, weightSheetUnit(activity))

        val screen = openUnits(activity)
        screen.requireView().findViewById<com.fenrolor.customvaluepicker.UnitPicker>(R.id.weight_picker).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(WeightUnit.KG, weightSheetUnit(activity))
    }

    private fun openUnits(activity: FragmentActivity): UnitsFragment {
        val host = NavHostFragment()
        // commitNow attaches the host at once, so its navController exists when the graph is set
        // on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.unitsFragment)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        // single throws unless exactly one UnitsFragment is on the host.
        return host.childFragmentManager.fragments.filterIsInstance<UnitsFragment>().single()
    }

    /** The unit the weight sheet (as the settings open it) shows for today. */
    private fun weightSheetUnit(activity: FragmentActivity): WeightUnit {
        val sheet = WeightLogDialogFragment().apply {
            arguments = WeightLogDialogFragmentArgs(LocalDate.now(), fromSettings = true).toBundle()
        }
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // getValue pairs the number with its unit, and only the unit is returned.
        val unit = (sheet.binding.secondaryPicker as WeightPicker).getValue().second
        // dismissNow removes the sheet at once, so a later call shows a fresh sheet on the same
        // activity.
        sheet.dismissNow()
        return unit
    }
}

package com.fenrolor.pdcore.features.measurement

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.model.MeasurementUnits
import com.google.firebase.auth.FirebaseAuth
import java.util.Base64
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
        userInfo.setAllUnitsAsMetric(true)
        looper.idle()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_graph)
        graph.setStartDestination(R.id.unitsFragment)
        host.navController.graph = graph
        looper.idle()

        val screen = host.childFragmentManager.fragments.filterIsInstance<UnitsFragment>().single()
        val weightRow = screen.requireView().findViewById<com.fenrolor.customvaluepicker.UnitPicker>(R.id.weight_picker)
        val kg = weightRow.findViewById<TextView>(R.id.metricView)
        assertEquals(screen.getString(R.string.kg), kg.text.toString())

        weightRow.getChildAt(0).performClick()
        looper.idle()

        var units: MeasurementUnits? = null
        userInfo.getMeasurementUnits().observeForever(Observer { units = it })
        looper.idle()
        assertFalse(units!!.massMetric)
        assertTrue(units!!.temperatureCelsius)
    }
}

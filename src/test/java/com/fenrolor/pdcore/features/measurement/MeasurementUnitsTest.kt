/*
 * Checks the formatTemperature and formatWeight helpers under the US locale and compares them
 * against the unit strings from the resources. The boolean argument picks metric display (true) or
 * imperial display (false) of a stored Celsius or kilogram value.
 */
package com.fenrolor.pdcore.features.measurement

import android.app.Application
import com.fenrolor.pdcore.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Stored values are Celsius and kilograms; they are shown in the units the user picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasurementUnitsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @Test
    fun storedCelsiusAndKilogramsAreShownInImperialUnits() {
        val f = app.getString(R.string.cvp_fahrenheit)
        // 37.0 × 9/5 + 32 = 98.6.
        assertEquals("98.6 $f", formatTemperature(app, false, 37.0))
        // a difference takes only the scale factor, not the 32 degree offset
        assertEquals("0.9 $f", formatTemperature(app, false, 0.5, isDifference = true))
        assertEquals("36.6 " + app.getString(R.string.cvp_celsius), formatTemperature(app, true, 36.6))
        // 60 kg × 2.20462 ≈ 132.28, shown to one decimal and with a leading plus because of
        // withSign.
        assertEquals("+132.3 " + app.getString(R.string.cvp_lbs), formatWeight(app, false, 60.0, withSign = true))
    }

    @Test
    fun dayWithoutTemperatureShowsNoData() {
        assertEquals(app.getString(R.string.pd_core_temperature_no_data), formatTemperature(app, true, null))
    }
}

/*
 * Turns measurement values into display strings with one decimal place and a unit label,
 * converting from Celsius or kilograms when SI units are off.
 */
package com.fenrolor.pdcore.features.measurement

import android.content.Context
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.utils.celsiusToFahrenheit
import com.fenrolor.pdcore.utils.kilogramsToPounds

/**
 * A null temperature skips formatting and returns the no-data string, so callers can pass missing
 * readings directly.
 */
fun formatTemperature(context: Context, isSiUnits: Boolean, temperature: Double?, isDifference: Boolean = false): String =
    temperature?.let {
        val temp = if (isSiUnits) {
            it
        } else {
            // For example, a difference of 2.0 °C becomes 3.6 °F, while an absolute reading goes
            // through celsiusToFahrenheit.
            if (isDifference) {
                // A temperature difference only needs the scale factor, not the offset
                it * 9 / 5
            } else {
                celsiusToFahrenheit(it)
            }
        }

        "%.1f".format(temp) + " " + context.getString(if (isSiUnits) R.string.cvp_celsius else R.string.cvp_fahrenheit)
    } ?: context.getString(R.string.pd_core_temperature_no_data)

fun formatWeight(context: Context, isSiUnits: Boolean, weight: Double, withUnit: Boolean = true, withSign: Boolean = false): String {
    val w = if (isSiUnits) weight else kilogramsToPounds(weight)
    // withSign forces a sign, so 1.5 prints as "+1.5" and -0.4 as "-0.4"; with withUnit false only
    // the number is returned.
    return (if (withSign) "%+.1f" else "%.1f").format(w) + if (withUnit) " " + context.getString(if (isSiUnits) R.string.cvp_kg else R.string.cvp_lbs) else ""
}

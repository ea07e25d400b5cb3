/*
 * Navigation direction from the temperature screen to the measurement log that passes the
 * measurement type to show, which defaults to temperature.
 */
package com.fenrolor.pdcore.features.temperature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.features.measurement.MeasurementType
import java.io.Serializable

data class ActionTemperatureFragmentToMeasurementLogFragment(
    val measurementType: MeasurementType = MeasurementType.Temperature,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_temperatureFragment_to_measurementLogFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // a Parcelable. If the type implements neither, the returned bundle is empty, and the
            // destination must then fall back to its own default.
            if (Parcelable::class.java.isAssignableFrom(MeasurementType::class.java)) {
                result.putParcelable("measurementType", this.measurementType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MeasurementType::class.java)) {
                result.putSerializable("measurementType", this.measurementType as Serializable)
            }

            return result
        }
}

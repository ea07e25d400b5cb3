/*
 * Sets up a BaseSlider for temperature in 0.1 steps from 32 to 43, starting at 36.6, and maps
 * integer slider positions to displayed values and back. useSiUnits chooses a plain 0.1 scaling or
 * a conversion with a 32 offset and a 5/9 factor, and changing it calls refresh.
 */
package com.fenrolor.dashedslider

import android.content.Context
import android.util.AttributeSet
import org.nanobit.perioddiary.R
import widgets.shared.slider.BaseSlider
import java.math.BigDecimal
import kotlin.math.roundToInt

class TemperatureSlider(context: Context, attrs: AttributeSet?) : BaseSlider(context, attrs, 0) {
  var useSiUnits = true
    set(value) {
      field = value
      refresh()
    }

  init {
    minValue = 32f
    maxValue = 43f
    value = 36.6f
    scalePrecision = 0.1f
  }

  override fun formatValue(valueToDisplay: Float): String {
    // The float goes through its string form into BigDecimal, so 36.65 becomes 36.6 because ties
    // round down.
    val scaledDisplayValue = BigDecimal(valueToDisplay.toString()).setScale(1, BigDecimal.ROUND_HALF_DOWN).toFloat().toString()
    return scaledDisplayValue + context.getString(if (useSiUnits) R.string.si_temperature_unit
        else R.string.non_si_temperature_unit)
  }

  /**
   * In non-SI mode, position 986 becomes 98.6, and (98.6−32)×5/9 gives 37.0.
   */
  override fun toScaledValue(sliderValue: Int): Float =
      if (useSiUnits) sliderValue*scalePrecision
      else ((sliderValue*scalePrecision)-32)*(5f/9f)

  /**
   * This is the inverse: 37.0 gives 32+66.6 = 98.6, which is position 986.
   */
  override fun toSliderValue(displayValue: Float): Int =
      if (useSiUnits) (displayValue/scalePrecision).roundToInt()
      else ((32+(9f/5f)*displayValue)/scalePrecision).roundToInt()
}

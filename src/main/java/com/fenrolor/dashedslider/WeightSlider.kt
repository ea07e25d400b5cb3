/*
 * Sets up a BaseSlider for weight in 0.1 steps from 20 to 300, starting at 50, and converts
 * between integer slider positions and displayed values. In non-SI mode it applies two reciprocal
 * factors, so the forward and inverse mappings undo each other. Setting useSiUnits calls refresh.
 */
package com.fenrolor.dashedslider

import android.content.Context
import android.util.AttributeSet
import org.nanobit.perioddiary.R
import widgets.shared.slider.BaseSlider
import java.math.BigDecimal
import kotlin.math.roundToInt

class WeightSlider(context: Context, attrs: AttributeSet?) : BaseSlider(context, attrs, 0) {
  var useSiUnits = true
    set(value) {
      field = value
      refresh()
    }

  init {
    minValue = 20f
    maxValue = 300f
    value = 50f
    scalePrecision = 0.1f
  }

  override fun formatValue(valueToDisplay: Float): String {
    // The label here gets a space before the unit, unlike TemperatureSlider.
    val scaledDisplayValue = BigDecimal(valueToDisplay.toString()).setScale(1, BigDecimal.ROUND_HALF_DOWN).toFloat().toString()
    return scaledDisplayValue + " " + context.getString(if (useSiUnits) R.string.si_weight_unit
        else R.string.non_si_weight_unit)
  }

  /**
   * For example, position 1000 gives 100.0×0.4535924 ≈ 45.36.
   */
  override fun toScaledValue(sliderValue: Int): Float =
      if (useSiUnits) sliderValue*scalePrecision
      else (scalePrecision*sliderValue)*0.4535924f

  /**
   * Since 0.4535924×2.2046225 ≈ 1, the value 45.36 maps back to 1000.0, which rounds to position
   * 1000.
   */
  override fun toSliderValue(displayValue: Float): Int =
      if (useSiUnits) (displayValue/scalePrecision).roundToInt()
      else (displayValue*2.2046225f/scalePrecision).roundToInt()
}

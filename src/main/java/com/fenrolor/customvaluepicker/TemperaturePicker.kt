/*
 * Splits a temperature into two wheels, one for whole degrees and one for tenths, in either
 * Celsius or Fahrenheit. The tenths wheel stores its digit plus one. getValue undoes that offset,
 * and setValue applies it.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.utils.roundToDecimalPlace
import ui.picker.BaseUnitPicker
import ui.picker.WeightUnit
import kotlin.math.floor
import kotlin.math.roundToInt

class TemperaturePicker(
    context: Context,
    attrs: AttributeSet?,
) : BaseUnitPicker(context, attrs) {

    override var unitLabels: List<String> = listOf(
        resources.getString(R.string.cSmall),
        resources.getString(R.string.fSmall)
    )

    init {
        setUnit(WeightUnit.CELSIUS)

        initPickers()

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.temperaturePicker,
            0,
            0
        ).apply {
            try {
                setBorderColor(getInteger(R.styleable.temperaturePicker_pickerBorderColor,
                    Color.BLACK))
            } finally {
                recycle()
            }
        }

    }

    override fun getValue(): Pair<Double, WeightUnit> {
        val first = binding.firstPicker.value.toDouble()
        // A tenths wheel value of 6 gives 0.5, so a first wheel value of 36 yields 36.5.
        var second = (binding.secondPicker.value - 1) / 10.0

        // A tenth outside 0 to 1, such as the -0.1 from a wheel value of 0, is treated as 0.
        if (second < 0 || second > 1.0) second = 0.0

        return Pair(first + second, unitType)
    }

    override fun unitAt(unitPosition: Int): WeightUnit {
        return when (unitPosition) {
            // Position 2 selects Fahrenheit; every other position selects Celsius.
            2 -> WeightUnit.FAHRENHEIT
            else -> WeightUnit.CELSIUS
        }
    }

    override fun setValue(value: Double) {
        val integer = floor(roundToDecimalPlace(value, 1)).toInt()
        // With a value of 36.5, integer is 36 and the fraction is 0.5, which gives 5 and then 6 on
        // the tenths wheel.
        val decimalValue = roundToDecimalPlace(value, 1).minus(integer)
        val decimalPlacePart = roundToDecimalPlace(decimalValue, 1).times(10).roundToInt()

        binding.firstPicker.value = integer
        binding.secondPicker.value = decimalPlacePart + 1
    }
}

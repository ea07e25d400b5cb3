/*
 * Splits a weight into a whole-number wheel and a tenths wheel, in kilograms or pounds. The tenths
 * wheel stores its digit plus one. getValue reverses that offset. setValue rounds onto the wheels
 * and reports the value it was given to onChangeListener.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.fenrolor.cherry.R
import ui.picker.BaseUnitPicker
import ui.picker.WeightUnit
import kotlin.math.floor
import kotlin.math.roundToInt

class WeightPicker(
    context: Context,
    attrs: AttributeSet?,
) : BaseUnitPicker(context, attrs) {

    override var unitLabels: List<String> = listOf(
        resources.getString(R.string.kg),
        resources.getString(R.string.lbs)
    )

    init {
        setUnit(WeightUnit.KG)

        initPickers()

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.weightPicker,
            0,
            0
        ).apply {
            try {
                setBorderColor(getInteger(R.styleable.weightPicker_pickerBorderColor,
                    Color.BLACK))
            } finally {
                recycle()
            }
        }
    }

    override fun getValue(): Pair<Double, WeightUnit> {
        val first = binding.firstPicker.value.toDouble()
        // A tenths wheel value of 6 gives 0.5, so 70 becomes 70.5. Any tenth outside 0 to 1 is
        // treated as 0.
        var second = (binding.secondPicker.value - 1) / 10.0

        if (second < 0 || second > 1.0) second = 0.0

        return Pair(first + second, unitType)
    }

    override fun unitAt(unitPosition: Int): WeightUnit {
        return when (unitPosition) {
            // Only position 2 selects pounds; every other position selects kilograms.
            LBS_UNIT_POSITION_IN_BINDING -> WeightUnit.LBS
            else -> WeightUnit.KG
        }
    }

    override fun setValue(value: Double) {
        // Adding 0.05 before flooring makes the whole-number wheel follow rounding to tenths. For
        // 70.4, floor(70.45) is 70, the fraction 0.4 gives 4, and the tenths wheel shows 5.
        val integer = floor(value + 0.05).toInt()
        val decimalValue = value.minus(integer)
        // The major wheel takes the value rounded to tenths, so a tenth that rounds up carries:
        // 70.96 gives major 71 and decimal -0.04, rounded to 0, so minor 1 (71.0).
        val decimalPlacePart = decimalValue
            .times(10)
            .roundToInt()


        binding.firstPicker.value = integer
        binding.secondPicker.value = decimalPlacePart + 1
        // Reports the unrounded input, so 70.96 is reported as is while the wheels show 71.0.
        onChangeListener?.invoke(value, unitType)
    }

    companion object {
        const val LBS_UNIT_POSITION_IN_BINDING = 2
    }
}

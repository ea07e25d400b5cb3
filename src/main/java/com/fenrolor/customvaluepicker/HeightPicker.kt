/*
 * Converts a height held as one number to and from two number-picker wheels, in either a
 * centimetre mode or a feet-and-inches mode chosen through the inherited unit state. getValue
 * combines the two wheels into one number. setValue splits a number across the wheels and reports
 * the combined result to onChangeListener. unitAt maps a unit-selector position to a unit. In
 * centimetre mode the second wheel is found by its displayed label and stored one above that
 * label's index; in inch mode the index is used as it is.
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

class HeightPicker(
    context: Context,
    attrs: AttributeSet?,
) : BaseUnitPicker(context, attrs) {

    override var unitLabels: List<String> = listOf(
        resources.getString(R.string.cm),
        resources.getString(R.string.ftInEven),
    )

    init {
        setUnit(WeightUnit.CM)

        initPickers()

        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.heightPicker,
                0,
                0
            ).apply {
                try {
                    setBorderColor(getInteger(R.styleable.heightPicker_pickerBorderColor,
                        Color.BLACK))
                } finally {
                    // Recycling in finally returns the TypedArray even when reading the colour
                    // throws.
                    recycle()
                }
            }
    }

    override fun getValue(): Pair<Double, WeightUnit> = when (unitType) {
        WeightUnit.CM -> {
            val su = binding.firstPicker.value.toDouble()
            val dec = binding.secondPicker.value
            // The second wheel's value is one above the hundredths it stands for, so first 1 and
            // second 76 give 1 * 100 + 75 = 175.
            val result = su * 100 + (dec - 1)
            Pair(result, unitType)
        }
        WeightUnit.IN -> {
            val full = binding.firstPicker.value.toDouble()
            val internals = binding.secondPicker.value.toDouble()
            // Feet times twelve plus inches, so 5 and 9 give 69.
            Pair(full * 12 + internals, unitType)
        }
        else -> error("Unit not supported in this picker!")
    }

    override fun unitAt(unitPosition: Int): WeightUnit {
        return when (unitPosition) {
            // Only position 2 selects inches. Every other position, including unknown ones, falls
            // back to centimetres.
            IN_UNIT_POSITION_IN_BINDING -> WeightUnit.IN
            else -> WeightUnit.CM
        }
    }

    override fun setValue(value: Double) {
        var internals = ""
        when (unitType) {
            WeightUnit.CM -> {
                val integer = floor(value).toInt()
                val decimalValue = value.minus(integer)
                val decimalPlacePart = roundToDecimalPlace(decimalValue, 2).times(100).roundToInt()

                binding.firstPicker.value = integer

                internals = roundToDecimalPlace(decimalValue, 2).toString()
                // Keeps the text from the decimal point on, so a fraction of 0.75 becomes ".75",
                // which is the form matched against the second wheel's labels.
                internals = internals.substring(internals.indexOf("."))
                onChangeListener?.invoke(integer * 100 + decimalPlacePart.toDouble(), WeightUnit.CM)

                // A single fractional digit such as ".5" is padded to ".50" so that it can match a
                // two-digit label.
                if (internals.length == 2) {
                    internals += "0"
                }
            }
            WeightUnit.IN -> {
                // Rounds to whole inches first, so 69.4 becomes 69, split into 5 feet and 9
                // inches, and the label searched for is "9".
                val roundedVal = value.roundToInt()
                val full = roundedVal / 12
                val rest = roundedVal % 12

                binding.firstPicker.value = full
                internals = rest.toString()

                onChangeListener?.invoke(full * 12 + rest.toDouble(), WeightUnit.IN)
            }
            else -> { }
        }
        val possibleValues = binding.secondPicker.displayedValues
        var index = -1

        // Takes the first displayed label equal to the text built above. If no label matches,
        // index stays -1.
        possibleValues.forEachIndexed { i, s ->
            if (index == -1 && s == internals) {
                index = i
                return@forEachIndexed
            }
        }

        val offset = when (unitType) {
            WeightUnit.CM -> 1
            else -> 0
        }
        // Centimetre labels sit one below the wheel value, which mirrors the dec - 1 in getValue.
        // Inch labels use the index directly.
        binding.secondPicker.value = index + offset // length dimension indexes
    }

    companion object {
        const val IN_UNIT_POSITION_IN_BINDING = 2
    }
}

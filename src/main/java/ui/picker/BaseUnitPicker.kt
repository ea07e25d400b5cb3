/*
 * Builds a three-wheel picker for a weight, length or temperature: a whole-number wheel, a second
 * wheel of decimal digits or inches, and a unit wheel. setUnit must run before use. It stores the
 * unit and rebuilds the second wheel's labels and the first wheel's range. It then converts any
 * value given from the other unit of the pair and hands the result, or a default, to the
 * subclass's setValue. Edits to the first two wheels report through notifyChange, while settling
 * the unit wheel on another unit calls setUnit with the current value.
 */
package ui.picker

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.shawnlin.numberpicker.NumberPicker
import com.fenrolor.customvaluepicker.databinding.UnitPickerBinding
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Base for three-wheel value pickers: first wheel is the whole part, second the fraction (or
 * inches for IN), third the unit labels. Subclasses map wheel state to a value via
 * getValue/setValue.
 */
abstract class BaseUnitPicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    var binding: UnitPickerBinding = UnitPickerBinding.inflate(LayoutInflater.from(context), this)
    
    /**
     * Receives the subclass's value and unit whenever the first or second wheel moves; while null,
     * changes go unreported.
     */
    var onChangeListener: ((Double, WeightUnit) -> Unit)? = null
    
    /**
     * Only setUnit assigns it, and the unit wheel's scroll listener reads it, so reading it before
     * the first setUnit throws UninitializedPropertyAccessException.
     */
    lateinit var unitType: WeightUnit
    /**
     * When true, setUnit puts a single label for the current unit on the unit wheel instead of the
     * subclass's full list.
     */
    var singleUnit = false
    /**
     * Narrows the KG and LBS wheel ranges (0..12 and 0..27) and their defaults in setUnit, so it
     * has to be set before setUnit is called.
     */
    var childWeight = false
    var decimalPlaces = 1
    
    abstract fun getValue(): Pair<Double, WeightUnit>
    abstract fun setValue(value: Double)
    /**
     * The scroll listener compares this result with unitType, so only a real change of unit
     * triggers a conversion.
     */
    abstract fun unitAt(index: Int): WeightUnit
    
    /**
     * Call after the subclass has set unitLabels, because the unit wheel's labels are taken from
     * it first here.
     */
    fun initPickers() {
        PickerDefaults.setDisplayedLabels(binding.thirdPicker, unitLabels)
        addView(binding.rootLayout)
        binding.secondPicker.apply {
            setFormatter("%02d")
        }

        // Set picker text sizes
        val scale = PickerDefaults.fontScale(resources)
        // The first two wheels share a larger size; the selected row keeps the raw dimension and
        // only the other rows follow the font scale.
        val biggerTextSize = resources.getDimension(2131166217)
        listOf(binding.firstPicker, binding.secondPicker).forEach { picker: NumberPicker ->
            picker.apply {
                selectedTextSize = biggerTextSize
                textSize = biggerTextSize * scale
            }
        }

        val textSize = resources.getDimension(2131166216)
        binding.thirdPicker.apply {
            selectedTextSize = textSize
            this.textSize = textSize * scale
            setOnScrollListener { view, scrollState ->
                // Once the unit wheel settles on another unit, the value is converted to it.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE && unitAt(view.value) != unitType) {
                    // this@BaseUnitPicker is needed because inside apply a bare getValue() would
                    // resolve to the NumberPicker's own Int value; the current value, still in the
                    // old unit, is what setUnit converts, and singleUnit keeps the label mode.
                    setUnit(unitAt(view.value), singleUnit, this@BaseUnitPicker.getValue().first)
                }
            }
        }

        // Shared styling runs after the per-wheel sizes, and requestLayout makes each wheel
        // measure again.
        listOf<NumberPicker>(binding.firstPicker, binding.secondPicker, binding.thirdPicker).forEach { picker: NumberPicker ->
            PickerDefaults.apply(picker)
            picker.requestLayout()
        }


        // The unit wheel has no value listener; its changes arrive through the scroll listener and
        // setUnit.
        binding.firstPicker.setOnValueChangedListener { _, _, _ -> notifyChange() }
        binding.secondPicker.setOnValueChangedListener { _, _, _ -> notifyChange() }
    }
    
    /**
     * setUnit replaces this list with a one-item list in single-unit mode.
     */
    abstract var unitLabels: List<String>
    
    fun notifyChange() {
        // Both parts come from the subclass's getValue, which runs once for each part.
        onChangeListener?.invoke(getValue().first, getValue().second)
    }
    
    /**
     * value is read in the other unit of the pair: inches for CM, centimetres for IN, kg for
     * LBS, lbs for KG, °C for FAHRENHEIT, °F for CELSIUS. A null value or an out-of-range result
     * falls back to defaultValueFor.
     */
    fun setUnit(u: WeightUnit, set: Boolean = false, value: Double? = null) {
        this.unitType = u
        this.singleUnit = set
        
        Log.d("UNITS", "Set to " + u.name)
        
        if (this.singleUnit) {
            unitLabels = listOf(context.getString(when (unitType) {
                WeightUnit.KG -> 2132017465
                WeightUnit.LBS -> 2132017466
                WeightUnit.CM -> 2132017478
                WeightUnit.IN -> 2132017463
                WeightUnit.CELSIUS -> 2132017455
                WeightUnit.FAHRENHEIT -> 2132017462
            }))
            
            PickerDefaults.setDisplayedLabels(binding.thirdPicker, unitLabels)
        }
        
        // One decimal for KG, CM and CELSIUS, two for LBS, IN and FAHRENHEIT.
        decimalPlaces = when (u) {
            WeightUnit.KG, WeightUnit.CM, WeightUnit.CELSIUS -> 1
            WeightUnit.LBS, WeightUnit.IN, WeightUnit.FAHRENHEIT -> 2
        }
        
        binding.thirdPicker.value = decimalPlaces
        
        binding.secondPicker.apply {
            when (unitType) {
                WeightUnit.KG, WeightUnit.LBS, WeightUnit.CELSIUS, WeightUnit.FAHRENHEIT -> {
                    // The ten labels .0 to .9 fill positions 1..10, so the range spans exactly
                    // list.size values.
                    val list = (0..9).map { ".$it" }.toTypedArray()
                    minValue = 1
                    maxValue = list.size
                    displayedValues = list.map { localizeDigits(it) }.toTypedArray()
                    this.value = 0
                }
                
                WeightUnit.CM -> {
                    // A hundred two-digit labels .00 to .99 on positions 1..100; the zero padding
                    // keeps .05 apart from .5.
                    val list = (0..99).map { "." + if (it < 10) "0$it" else "$it" }.toTypedArray()
                    minValue = 1
                    maxValue = list.size
                    displayedValues = list.map { item -> localizeDigits(item) }.toTypedArray()
                }
                
                WeightUnit.IN -> {
                    // Whole inches 0 to 11 on positions 0..11, so each position equals its label.
                    val list = (0..11).map { "$it" }.toTypedArray()
                    minValue = 0
                    maxValue = list.size - 1
                    displayedValues = list.map { localizeDigits(it) }.toTypedArray()
                }
            }
        }
        
        binding.firstPicker.apply {
            // Each first-wheel range matches the allowedRange used below for converted values;
            // FAHRENHEIT gives 32 + 58 to 43 + 67, which is 90..110.
            minValue = when (u) {
                WeightUnit.KG -> if (childWeight) 0 else 10
                WeightUnit.LBS -> if (childWeight) 0 else 20
                WeightUnit.CM -> 0
                WeightUnit.IN -> 1
                WeightUnit.CELSIUS -> 32
                WeightUnit.FAHRENHEIT -> 32 + 58
            }
            maxValue = when (u) {
                WeightUnit.KG -> if (childWeight) 12 else 200
                WeightUnit.LBS -> if (childWeight) 27 else 400
                WeightUnit.CM -> 2
                WeightUnit.IN -> 9
                WeightUnit.CELSIUS -> 32 + 11
                WeightUnit.FAHRENHEIT -> 43 + 67
            }
        }
        
        // Example for KG: 150 gives 0.45359 * 150 = 68.04, whose whole part 68 lies in 10..200, so
        // 68.04 is passed on; 10 gives 4.54, which falls back to 60.0 unless childWeight allows
        // 0..12.
        val newValue = if (value != null) {
            when (u) {
                WeightUnit.KG -> 0.4535923699997481 * value
                WeightUnit.LBS -> 2.20462262185 * value
                // Example: 70 gives 1.778, whose whole part 1 lies in 0..2.
                WeightUnit.CM -> 0.0254 * value
                WeightUnit.IN -> {
                    // The rounded count is turned into whole feet only to test the 1..9 range: 170
                    // gives 67 after rounding, and Int division 67 / 12 gives 5.
                    val conv = (value * 0.393700787).roundToInt()
                    val ft = conv / 12
                    
                    ft.toDouble()
                }
                
                // Example: 98.6 gives 0.5556 * 66.6 = 37.0, inside 32..43; 37 for FAHRENHEIT gives
                // 98.6, inside 90..110.
                WeightUnit.CELSIUS -> 0.5555555555555556 * (value - 32.0)
                WeightUnit.FAHRENHEIT -> 1.8 * value + 32.0
            }.let {
                val allowedRange = when (u) {
                    WeightUnit.KG -> if (childWeight) 0..12 else 10..200
                    WeightUnit.LBS -> if (childWeight) 0..27 else 20..400
                    WeightUnit.CM -> 0..2
                    WeightUnit.IN -> 1..9
                    WeightUnit.CELSIUS -> 32..43
                    WeightUnit.FAHRENHEIT -> 90..110
                }
                
                // Fall back to the default value if the converted value is out of range for the new unit type
                if (it.toInt() !in allowedRange) {
                    null
                } else if (u == WeightUnit.IN) {
                    // IN passes total inches, not feet, on to setValue; the 170 cm example gives
                    // 66.93.
                    value * 0.393700787
                } else {
                    it
                }
            }
        } else {
            null
        } ?: defaultValueFor(u, childWeight)
        
        // The elvis fallback means setValue always receives a number, never null.
        setValue(newValue)
    }
    
    /**
     * A null colour leaves the border as it is; only a GradientDrawable background gets the 2 dp
     * stroke.
     */
    fun setBorderColor(@ColorInt int: Int?) {
        int?.let {
            val drawable = binding.border.background
            if (drawable is GradientDrawable) {
                drawable.setStroke(PickerDefaults.dpToPx(2), it)
                binding.border.background = drawable
            }
        }
    }
    
    /**
     * No value is passed, so the wheels start at defaultValueFor(unit, childWeight).
     */
    fun setSingleUnit(unit: WeightUnit) {
        setUnit(unit, true)
        singleUnit = true
    }
    
    companion object {
        @JvmStatic
        fun defaultValueFor(u: WeightUnit, childWeight: Boolean) = when (u) {
            WeightUnit.KG -> if (childWeight) 1.5 else 60.0
            WeightUnit.LBS -> if (childWeight) 3.0 else 135.0
            WeightUnit.CM -> 1.6
            WeightUnit.IN -> 5.5
            WeightUnit.CELSIUS -> 36.5
            WeightUnit.FAHRENHEIT -> 98.0
        }

        // Replaces Western digits with Arabic-Indic digits when the default language is Arabic
        @JvmStatic
        fun localizeDigits(s: String): String =
            if (Locale.getDefault().language == "ar") {
                // Each digit is replaced on its own, so the leading dot stays and ".05" keeps its
                // shape with Arabic-Indic zero and five.
                s.replace("0", "\u0660")
                    .replace("1", "\u0661")
                    .replace("2", "\u0662")
                    .replace("3", "\u0663")
                    .replace("4", "\u0664")
                    .replace("5", "\u0665")
                    .replace("6", "\u0666")
                    .replace("7", "\u0667")
                    .replace("8", "\u0668")
                    .replace("9", "\u0669")
            } else {
                s
            }
    }
}

/*
 * Wraps one wheel in a bordered layout to pick a whole number and reports each change as an Int.
 * init sets a 0..29 range, takes the border colour from the theme and starts at DEFAULT_VALUE;
 * afterwards setMinValue, setMaxValue and setValue act directly on the wheel.
 */
package ui.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.NumberPickerBinding

class IntegerPicker(context: Context) : ConstraintLayout(context, null) {
    private val binding = NumberPickerBinding.inflate(LayoutInflater.from(context), this)
    private val picker = binding.pickerView
    /**
     * Called with the new number after a user scroll and on every setValue call.
     */
    var onChangeListener: ((Int) -> Unit)? = null

    val number: Int
        get() = picker.value

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        picker.apply {
            minValue = 0
            // The start value 5 sits inside the range and is replaced by DEFAULT_VALUE at the end
            // of init.
            value = 5
            maxValue = 29
        }
        PickerDefaults.apply(picker)
        picker.setOnValueChangedListener { _, _, newVal -> onChangeListener?.invoke(newVal) }

        // With a null attribute set only the theme supplies values; index 0 of pickerAttrs is the
        // border colour, black when absent.
        context.theme.obtainStyledAttributes(null, R.styleable.pickerAttrs, 0, 0).apply {
            try {
                setBorderColor(getInt(0, Color.BLACK))
            } finally {
                recycle()
            }
        }

        addView(binding.rootLayout)

        // onChangeListener is still null here, so this first value goes unreported.
        setValue(DEFAULT_VALUE)
    }

    fun setMinValue(value: Int) {
        picker.minValue = value
    }

    fun setMaxValue(value: Int) {
        picker.maxValue = value
    }

    fun setValue(value: Int) {
        picker.value = value
        // Reports the argument as given, not the wheel's value after the picker has taken it.
        onChangeListener?.let { it(value) }
    }

    /**
     * A null colour changes nothing; only a GradientDrawable divider gets the 2 dp stroke.
     */
    fun setBorderColor(@ColorInt int: Int?) {
        int?.let {
            val drawable = binding.dividerView.background
            if (drawable is GradientDrawable) {
                drawable.setStroke(PickerDefaults.dpToPx(2), it)
                binding.dividerView.background = drawable
            }
        }
    }
}

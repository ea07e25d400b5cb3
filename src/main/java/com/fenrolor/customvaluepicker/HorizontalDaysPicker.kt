/*
 * Wraps a single number-picker wheel, laid out from the number_picker layout, as a day-count
 * selector. The constructor resolves the three child views by hand, styles the wheel from XML
 * attributes and forwards every wheel change to onChangeListener. The getters and setters read and
 * write the wheel directly. setBorderColor recolours the stroke of the divider's background.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.NumberPickerBinding
import ui.picker.PickerDefaults
import androidx.viewbinding.ViewBindings
import com.shawnlin.numberpicker.NumberPicker

class HorizontalDaysPicker(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Receives the wheel's new value on each change made through the wheel's change listener.
     */
    var onChangeListener : ((Int) -> Unit)? = null

    private val binding: NumberPickerBinding

    init {
        val inflater = LayoutInflater.from(context)

        // The layout is inflated without attaching, and the finished root is added once at the end
        // of init.
        val rootView = inflater.inflate(
            R.layout.number_picker,
            this,
            false
        )

        val dayView: TextView? = ViewBindings.findChildViewById<TextView>(rootView, R.id.labelView)
        val pickerView: NumberPicker? = ViewBindings.findChildViewById<NumberPicker>(rootView, R.id.pickerView)
        val dividerView: View? = ViewBindings.findChildViewById<View>(rootView, R.id.dividerView)

        // Create an instance of the view binding
        if (dayView == null || pickerView == null || dividerView == null) {
            val missingId = when {
                dayView == null -> R.id.labelView
                pickerView == null -> R.id.pickerView
                else -> R.id.dividerView
            }
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = NumberPickerBinding(rootView as ConstraintLayout, dayView, pickerView, dividerView)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.horizontalDaysPicker,
            0,
            0
        ).apply {
            try {
                setBorderColor(getInteger(R.styleable.horizontalDaysPicker_daysPickerBorderColor,
                    Color.BLACK))

                binding.pickerView.apply {
                    // Inside this block, resources is the picker's own, while getInteger still
                    // resolves to the TypedArray.
                    val fontSize = resources.getDimension(R.dimen.small_plus_text_size)

                    selectedTextSize = fontSize
                    // Only unselected text is scaled by the font scale. The selected
                    // text keeps the raw dimension size.
                    textSize = fontSize * PickerDefaults.fontScale(resources)

                    // The range defaults to 0..100 when the attributes are absent. The maximum is
                    // set before the minimum.
                    maxValue = getInteger(R.styleable.horizontalDaysPicker_daysPickerMaxValue, 100)
                    minValue = getInteger(R.styleable.horizontalDaysPicker_daysPickerMinValue, 0)
                    value = 28

                    textColor = ContextCompat.getColor(context, R.color.picker_label)
                    setSelectedTextColor(ContextCompat.getColor(context, R.color.blueText))

                    PickerDefaults.apply(binding.pickerView)

                    // Replaces the interim value of 28 with the XML default. Without that
                    // attribute, the wheel falls back to the minimum just applied.
                    value = getInteger(R.styleable.horizontalDaysPicker_daysPickerDefaultValue,
                        minValue)
                }
            } finally {
                recycle()
            }
        }

        binding.pickerView.apply {
            // Only the new value is forwarded; the wheel and the old value are dropped.
            setOnValueChangedListener { _, _, new ->
                onChangeListener?.invoke(new)
            }
        }

        addView(binding.rootLayout)
    }

    /**
     * Does nothing unless the divider's background is a GradientDrawable. Otherwise it sets a
     * stroke of 2 dp in the given colour and reassigns the background.
     */
    private fun setBorderColor(color: Int?) {
        if (color != null) {
            (binding.dividerView.background as? GradientDrawable)?.let {
                it.setStroke(PickerDefaults.dpToPx(2), color)
                binding.dividerView.background = it
            }
        }
    }

    fun getValue(): Int = binding.pickerView.value

    fun setMaxValue(value: Int) {
        binding.pickerView.maxValue = value
    }

    fun setMinValue(value: Int) {
        binding.pickerView.minValue = value
    }

    fun setValue(value: Int) {
        binding.pickerView.value = value
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/*
 * Turns a NumberPicker from an inflated layout into a year selector whose range runs from 1900 up
 * to the current calendar year. The init block inflates the layout detached, looks up the border
 * view and the picker, styles both from the yearPicker styleable attributes, and only then adds
 * the root to this layout. The value property reads and writes the picker directly.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.shawnlin.numberpicker.NumberPicker
import androidx.core.content.ContextCompat
import com.fenrolor.cherry.R
import app.layoutbinding.TaggedViewBinding
import ui.picker.PickerDefaults
import android.view.View
import androidx.viewbinding.ViewBindings
import java.util.Calendar

class YearPicker(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    private val binding: TaggedViewBinding

    var onChangeListener: ((value: Int) -> Unit)? = null

    var value: Int
        get() = (binding.tertiary as NumberPicker).value
        set(value) {
            (binding.tertiary as NumberPicker).value = value
        }

    init {
        // The layout is inflated with attachToRoot false, so its root must be added by hand; the
        // last step of init does that.
        val view = LayoutInflater.from(context).inflate(2131558801, this, false)
        val border =
            ViewBindings.findChildViewById<View>(view, 2131363279)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363279)))
        val picker =
            ViewBindings.findChildViewById<View>(view, 2131364048) as NumberPicker?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131364048)))
        binding = TaggedViewBinding(view as ConstraintLayout, border, picker, 8)

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.yearPicker, 0, 0)
        picker.run {
            try {
                this@YearPicker.setBorderColor(typedArray.getInteger(0, Color.BLACK))

                val size = resources.getDimension(R.dimen.text_head_m)
                setSelectedTextSize(size)
                setTextSize(size * PickerDefaults.fontScale(resources))

                // The range is set before value is assigned below, so the fallback of minValue
                // reads as 1900.
                maxValue = Calendar.getInstance().get(Calendar.YEAR)
                minValue = 1900

                setTextColor(ContextCompat.getColor(context, R.color.grey_d))
                setSelectedTextColor(ContextCompat.getColor(context, R.color.grey_b))

                PickerDefaults.apply(this)

                // Index 1 of the styleable gives the starting year; when it is absent the picker
                // starts at minValue.
                value = typedArray.getInteger(1, minValue)
            } finally {
                // Recycling in finally releases the TypedArray even when a lookup or picker call
                // throws.
                typedArray.recycle()
            }
        }

        picker.setOnValueChangedListener { _, _, newVal ->
            if (!hasFocus()) {
                onChangeListener?.invoke(newVal)
            }
        }
        addView(binding.getRoot())
    }

    private fun setBorderColor(color: Int?) {
        // Only a GradientDrawable background gets the 2 dp stroke; any other background, or a null
        // colour, leaves the border unchanged.
        color?.let {
            (binding.secondary.background as? GradientDrawable)?.let { drawable ->
                drawable.setStroke(PickerDefaults.dpToPx(2), it)
                binding.secondary.background = drawable
            }
        }
    }

    companion object {
        const val defaultValue = 0
    }
}

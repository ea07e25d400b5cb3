/*
 * Gives a MonthYearPicker the same collapsible header, container and height animation as the date
 * section. Each date the picker reports is formatted with valueFormat into the value text. Nothing
 * is forwarded to an outside value listener. Layout attributes are read from the
 * expandable_date_picker styleable, so both sections share attribute names. The one setter reaches
 * the picker only through getPicker.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.ExpandablePickerBinding
import ui.picker.HeightAnimation
import ui.picker.MonthYearPicker
import org.joda.time.LocalDate

class ExpandableMonthYearPicker(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    val binding = ExpandablePickerBinding.inflate(LayoutInflater.from(getContext()), this)
    var onExpandedStateListener: ((expanded: Boolean) -> Unit)? = null
    /**
     * MMMM gives the full month name; this is read on each change, so a new format shows only from
     * the next date.
     */
    var valueFormat = "MMMM, YYYY"
    var dividerVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.divider.visibility = View.GONE
            }
        }

    init {
        binding.valueText.paintFlags = binding.valueText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.header.setOnClickListener {
            // The choice rests on the container's visibility, not on a stored flag.
            if (binding.pickerContainer.isVisible) {
                collapse()
            } else {
                expand()
            }
        }

        val picker = MonthYearPicker(context)
        picker.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        picker.id = View.generateViewId()
        binding.pickerContainer.addView(picker)
        // This replaces whatever listener the picker held; it only updates the text.
        picker.onDateChangeListener = { date ->
            binding.valueText.text = date.toString(valueFormat)
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.expandable_date_picker, 0, 0).apply {
            try {
                // The border defaults to black when the attribute is absent.
                getPicker()?.setBorderColor(getInteger(R.styleable.expandable_date_picker_dp_picker_border_color, Color.BLACK))
                getString(R.styleable.expandable_date_picker_dp_picker_title)?.let { title ->
                    binding.title.text = title
                }
                getString(R.styleable.expandable_date_picker_dp_picker_value_format)?.let { format ->
                    valueFormat = format
                }
                // Expanded by default; either branch animates during construction.
                if (getBoolean(R.styleable.expandable_date_picker_dp_picker_expanded, true)) {
                    expand()
                } else {
                    collapse()
                }
                dividerVisible = getBoolean(R.styleable.expandable_date_picker_dp_picker_divider_visible, dividerVisible)
            } finally {
                recycle()
            }
        }
    }

    fun getPicker(): MonthYearPicker? {
        // Returns the first MonthYearPicker child, or null if there is none; init adds exactly
        // one.
        return binding.pickerContainer.children.filterIsInstance(MonthYearPicker::class.java)
            .firstOrNull()
    }

    fun collapse() {
        // If the container was never measured, this is 0 and the animation has zero duration.
        val initialHeight = binding.pickerContainer.measuredHeight

        binding.pickerContainer.clearAnimation()
        onExpandedStateListener?.invoke(false)
        val animation: Animation = HeightAnimation(binding.pickerContainer, initialHeight, 2)
        // One millisecond per dp: 300 px at density 2 gives 150 ms.
        animation.duration = (initialHeight / binding.pickerContainer.context.resources.displayMetrics.density).toLong()
        binding.pickerContainer.startAnimation(animation)
    }

    fun expand() {
        binding.pickerContainer.clearAnimation()
        // UNSPECIFIED specs give the natural height even while the container is collapsed.
        binding.pickerContainer.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = binding.pickerContainer.measuredHeight

        onExpandedStateListener?.invoke(true)
        val animation: Animation = HeightAnimation(
            binding.pickerContainer,
            targetHeight,
            3
        )
        animation.duration = (targetHeight / binding.pickerContainer.context.resources.displayMetrics.density).toLong()
        binding.pickerContainer.startAnimation(animation)
    }


    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // Disabled text gets 30% alpha and no underline; enabling restores both.
        binding.valueText.apply {
            if (isEnabled) {
                alpha = 1f
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                alpha = 0.3f
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
        // Blocks the header toggle while disabled.
        binding.header.isClickable = isEnabled
        binding.header.isEnabled = isEnabled
    }

    fun setMinValue(value: LocalDate) {
        // Passes the bound to the picker; it does nothing if getPicker finds no picker.
        getPicker()?.minValue = value
    }
}

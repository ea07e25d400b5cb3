/*
 * Wraps a DatePicker in a collapsible section. A header holding a title and an underlined value
 * text toggles a container with the picker in it. Each date the picker reports is formatted with
 * valueFormat into the value text and passed to onValueChangeListener. The picker is built in code
 * and reached again only through getPicker. expand and collapse animate the container's height and
 * tell onExpandedStateListener the new state before the animation starts.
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
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.ExpandablePickerBinding
import ui.picker.HeightAnimation
import org.joda.time.LocalDate

class ExpandableDatePicker(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding = ExpandablePickerBinding.inflate(LayoutInflater.from(getContext()), this)
    var onExpandedStateListener: ((expanded: Boolean) -> Unit)? = null
    var valueFormat = "MMM dd, YYYY"
    var dividerVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.divider.visibility = View.GONE
            }
        }

    var onValueChangeListener: ((date: LocalDate) -> Unit)? = null

    init {
        binding.valueText.paintFlags = binding.valueText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.header.setOnClickListener {
            // The choice rests on the container's current visibility, not on a stored flag.
            if (binding.pickerContainer.isVisible) {
                collapse()
            } else {
                expand()
            }
        }

        val picker = DatePicker(context, null)
        picker.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        picker.id = View.generateViewId()
        binding.pickerContainer.addView(picker)
        // DatePicker's own init set today before this listener existed, so the value text stays as
        // laid out until the date next changes.
        picker.addOnDateChangedListener { date ->
            binding.valueText.text = date.toString(valueFormat)
            onValueChangeListener?.invoke(date)
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.expandable_date_picker, 0, 0).apply {
            try {
                // The border defaults to black when the attribute is absent.
                getPicker()?.setBorderColor(getInteger(R.styleable.expandable_date_picker_dp_picker_border_color, Color.BLACK))
                getString(R.styleable.expandable_date_picker_dp_picker_title)?.let { title ->
                    setTitle(title)
                }
                getString(R.styleable.expandable_date_picker_dp_picker_value_format)?.let { format ->
                    valueFormat = format
                }
                // Expanded by default; either branch starts an animation during construction.
                if (getBoolean(R.styleable.expandable_date_picker_dp_picker_expanded, true)) {
                    expand()
                } else {
                    collapse()
                }
                // Read after the expand decision; GONE also removes the divider's space.
                dividerVisible = getBoolean(R.styleable.expandable_date_picker_dp_picker_divider_visible, dividerVisible)
            } finally {
                recycle()
            }
        }
    }

    fun getPicker(): DatePicker? {
        // Returns the first DatePicker child of the container, or null if there is none; init adds
        // exactly one.
        return binding.pickerContainer.children.filterIsInstance(DatePicker::class.java)
            .firstOrNull()
    }

    fun collapse() {
        // The current height is the start point; if the container was never measured, it is 0 and
        // so is the duration.
        val initialHeight = binding.pickerContainer.measuredHeight

        binding.pickerContainer.clearAnimation()
        onExpandedStateListener?.invoke(false)
        val animation: Animation = HeightAnimation(binding.pickerContainer, initialHeight, 0)
        // The duration is one millisecond per dp of height: 300 px at density 2 gives 150 ms.
        animation.duration = (initialHeight / binding.pickerContainer.context.resources.displayMetrics.density).toLong()
        binding.pickerContainer.startAnimation(animation)
    }

    fun expand() {
        binding.pickerContainer.clearAnimation()
        // Measuring with UNSPECIFIED specs gives the container's natural height even while it is
        // collapsed.
        binding.pickerContainer.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = binding.pickerContainer.measuredHeight

        onExpandedStateListener?.invoke(true)
        val animation: Animation = HeightAnimation(
            binding.pickerContainer,
            targetHeight,
            1
        )
        animation.duration = (targetHeight / binding.pickerContainer.context.resources.displayMetrics.density).toLong()
        binding.pickerContainer.startAnimation(animation)
    }

    fun setTitle(value: String?) {
        value?.let { binding.title.text = value }
    }


    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)
        // Disabled text is dimmed to 30% alpha and loses its underline; enabling restores both.
        binding.valueText.apply {
            if (isEnabled) {
                alpha = 1f
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                alpha = 0.3f
                paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
        }
        // Turns off the header's clicks, so the toggle set in init cannot fire while disabled.
        binding.header.isClickable = isEnabled
        binding.header.isEnabled = isEnabled
    }

    fun setValueTextColor(@ColorInt value: Int?) {
        if (value != null) binding.valueText.apply {
            setTextColor(value)
            // Turns the underline on whatever the enabled state.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}

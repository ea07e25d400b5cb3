/*
 * Puts an IntegerPicker in a collapsible section whose header can be locked open. Picker changes
 * go out through onValueChangeListener, and setValue passes values in. Attributes read in init set
 * the border, title and header color. They also set alwaysExpanded, which decides between an
 * animated start state and a container shown at once. expand and collapse animate the container
 * height and tell onExpandedStateListener first.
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
import ui.picker.IntegerPicker

class ExpandableNumberPicker(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val binding = ExpandablePickerBinding.inflate(LayoutInflater.from(getContext()), this)
    var onExpandedStateListener: ((expanded: Boolean) -> Unit)? = null

    var dividerVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                binding.divider.visibility = View.VISIBLE
            } else {
                binding.divider.visibility = View.GONE
            }
        }

    var onValueChangeListener: ((Int) -> Unit)? = null
    private var alwaysExpanded = false

    init {
        binding.valueText.paintFlags = binding.valueText.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Attributes are read later, so alwaysExpanded still holds false here and the toggle is
        // installed on every instance; it checks the flag again on each tap.
        if (!alwaysExpanded) {
            binding.header.setOnClickListener {
                if (alwaysExpanded) return@setOnClickListener
                if (binding.pickerContainer.isVisible) {
                    collapse()
                } else {
                    expand()
                }
            }
        }

        val picker = IntegerPicker(context)
        picker.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        picker.id = View.generateViewId()
        binding.pickerContainer.addView(picker)
        // Forwards each picker value unchanged.
        picker.onChangeListener = { value ->
            onValueChangeListener?.invoke(value)
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.expandable_number_picker, 0, 0).apply {
            try {
                getPicker()?.setBorderColor(getInteger(R.styleable.expandable_number_picker_picker_border_color, Color.BLACK))
                getString(R.styleable.expandable_number_picker_picker_title)?.let { title ->
                    binding.title.text = title
                }
                // Color.WHITE is the default, so the header background is replaced even when the
                // attribute is absent.
                setHeaderBackgroundColor(getInteger(R.styleable.expandable_number_picker_picker_header_color, Color.WHITE))
                // Must be read before the branch below and before any header tap; it defaults to
                // the current false.
                alwaysExpanded = getBoolean(R.styleable.expandable_number_picker_picker_always_expanded, alwaysExpanded)
                if (!alwaysExpanded) {
                    // Expanded by default; this branch animates during construction.
                    if (getBoolean(R.styleable.expandable_number_picker_picker_expanded, true)) {
                        expand()
                    } else {
                        collapse()
                    }

                } else {
                    // Shown at once, with no measuring, animation or onExpandedStateListener call.
                    binding.pickerContainer.visibility = View.VISIBLE
                }
                // Read last; GONE also removes the divider's space.
                dividerVisible = getBoolean(R.styleable.expandable_number_picker_picker_divider_visible, dividerVisible)
            } finally {
                recycle()
            }
        }
    }

    fun getPicker(): IntegerPicker? {
        // Returns the first IntegerPicker child, or null if there is none; init adds exactly one.
        return binding.pickerContainer.children.filterIsInstance(IntegerPicker::class.java).firstOrNull()
    }

    /**
     * Only the header tap checks alwaysExpanded; a direct call here still animates the container
     * shut.
     */
    fun collapse() {
        // If the container was never measured, this is 0 and the animation has zero duration.
        val initialHeight = binding.pickerContainer.measuredHeight

        binding.pickerContainer.clearAnimation()
        onExpandedStateListener?.invoke(false)
        val animation: Animation = HeightAnimation(binding.pickerContainer, initialHeight, 4)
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
            5
        )
        animation.duration = (targetHeight / binding.pickerContainer.context.resources.displayMetrics.density).toLong()
        binding.pickerContainer.startAnimation(animation)
    }

    fun setValue(value: Int) {
        // Does nothing if getPicker finds no picker.
        getPicker()?.setValue(value)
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
        // Blocks header taps while disabled, alongside the alwaysExpanded check.
        binding.header.isClickable = isEnabled
        binding.header.isEnabled = isEnabled
    }

    fun setHeaderBackgroundColor(@ColorInt value: Int?) {
        if (value != null) binding.header.apply {
            setBackgroundColor(value)
        }
    }

    fun setValueTextColor(@ColorInt value: Int?) {
        if (value != null) binding.valueText.apply {
            setTextColor(value)
            // Turns the underline on whatever the enabled state.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}

/*
 * Shows a date on three wheels and keeps it a real calendar date inside optional bounds. Each
 * wheel change, and each setDate that moves the wheels, runs updateDayRange. That method first
 * shrinks the day wheel to the month's length, then pulls the date inside the today, minValue and
 * maxValue limits by calling setDate again. Listeners then get the date rebuilt from the wheels.
 * The date getter builds a Joda LocalDate straight from the wheel values, so it is only safe to
 * read once the day fits the month.
 */
package com.fenrolor.customvaluepicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.databinding.UnitPickerBinding
import org.joda.time.LocalDate
import ui.picker.PickerDefaults
import ui.picker.disableTextInput

/**
 * Three-wheel date picker. firstPicker holds the month, secondPicker the day and thirdPicker the
 * year. Listeners hear dates passed through setDate and dates turned on the wheels.
 */
class DatePicker(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated without attaching; addView in init attaches binding.root.
     */
    private val binding = UnitPickerBinding.inflate(LayoutInflater.from(getContext()), this)
    /**
     * Still empty while init runs, so the date set there reaches no listener; a listener added
     * later hears only later changes.
     */
    private val listeners = mutableListOf<((LocalDate) -> Unit)>()

    private val yearPicker = binding.thirdPicker.apply {
        minValue = 1900
        maxValue = 2100
        setFormatter("%02d")
    }

    private val monthPicker = binding.firstPicker.apply {
        minValue = 1
        val monthNames = mutableListOf<String>()
        (0..11).forEach {
            // Month i of 1970 formatted as MMM gives the abbreviated name in the default locale;
            // wheel value 1 shows index 0.
            monthNames.add(LocalDate(1970, 1, 1).plusMonths(it).toString("MMM"))
        }
        // Twelve names, so the month wheel runs 1 to 12, matching Joda's monthOfYear.
        maxValue = monthNames.size
        displayedValues = monthNames.toTypedArray()
    }

    private val dayPicker = binding.secondPicker


    var limitToNow = false
    var minValue: LocalDate? = null
    var maxValue: LocalDate? = null
    /**
     * Joda rejects a day past the month's end, such as February 30, so this throws unless the day
     * wheel was clamped first.
     */
    val date: LocalDate
        get() = LocalDate(yearPicker.value, monthPicker.value, dayPicker.value)

    init {
        listOf(dayPicker, monthPicker, yearPicker).forEach { picker ->
            picker.disableTextInput()
            picker.setOnValueChangedListener() { _, _, _ ->
                updateDayRange()
                // updateDayRange has already clamped the day. If it moved the date to a bound, the
                // nested setDate told listeners once, and this line tells them again with the same
                // date.
                listeners.forEach { listener -> listener(date) }
            }
        }

        // Recycling in finally releases the TypedArray even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.date_picker, 0, 0).apply {
            try {
                limitToNow = getBoolean(R.styleable.date_picker_limitToNow, false)
                setBorderColor(getInt(R.styleable.date_picker_picker_border_color, Color.BLACK))
            } finally {
                recycle()
            }
        }

        updateDayRange()
        addView(binding.root)
        setDate(LocalDate.now(), false)
    }

    fun addOnDateChangedListener(listener: (LocalDate) -> Unit) {
        listeners.add(listener)
    }

    fun setDate(value: LocalDate, force: Boolean) {
        // force re-applies a date equal to the shown one; without it an unchanged date does
        // nothing and fires no listener.
        if (date != value || force) {
            yearPicker.value = value.year
            monthPicker.value = value.monthOfYear
            // The day wheel is widened to the new month's length before the day is set, so day 31
            // fits even when the wheel last held a 30-day month.
            dayPicker.maxValue = value.dayOfMonth().maximumValue
            dayPicker.value = value.dayOfMonth
            // If the new date is out of bounds, this calls back into setDate with the bound.
            // Listeners receive the date the wheels end up showing.
            updateDayRange()
            listeners.forEach { listener -> listener(date) }
        }
    }

    fun updateDayRange() {
        // Day 1 always exists, so this is safe while the day wheel is still past the month's end;
        // for February 2024, max is 29.
        val today = LocalDate(yearPicker.value, monthPicker.value, 1)
        val max = today.dayOfMonth().maximumValue

        dayPicker.maxValue = max
        if (dayPicker.value > max) {
            dayPicker.value = max
        }

        // Limits apply in this order, so maxValue wins when minValue lies after it. Bounds set
        // through the properties take effect only on the next run of this method.
        var target = date
        if (limitToNow && target > LocalDate.now()) {
            target = LocalDate.now()
        }

        minValue?.let { min ->
            if (target < min) {
                target = min
            }
        }

        maxValue?.let { max ->
            if (target > max) {
                target = max
            }
        }

        // The nested setDate runs this method again, which then finds target equal to date and
        // stops.
        if (target != date) {
            setDate(target, false)
        }
    }

    fun setBorderColor(color: Int?) {
        if (color != null) {
            val viewBackground = binding.border.background
            if (viewBackground is GradientDrawable) {
                // A null color, or a background that is not a GradientDrawable, leaves the border
                // unchanged.
                viewBackground.setStroke(PickerDefaults.dpToPx(2), color)
                binding.border.background = viewBackground
            }
        }
    }
}

/*
 * Shows one wheel of months labelled with month name and year, and maps the wheel position to the
 * first day of that month. The list runs from January fifteen years back through December two
 * years ahead and is built once per view. Every setDate moves the wheel and then clampToRange
 * pulls it back to the current month when limitToToday is set, and into minValue..maxValue. Only
 * after clamping does onDateChangeListener hear the date. User scrolls also go through setDate, so
 * they are clamped the same way.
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
import org.joda.time.LocalDate

class MonthYearPicker(context: Context) : ConstraintLayout(context, null) {
    /**
     * Computed once at construction and before init reads its size; wheel positions are indexes
     * into it.
     */
    private val dateList = getDateList()
    private val binding = NumberPickerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Bounds are checked only on the next setDate or clampToRange; assigning them does not move
     * the wheel.
     */
    var minValue: LocalDate? = null
    var maxValue: LocalDate? = null

    var onDateChangeListener: ((LocalDate) -> Unit)? = null

    /**
     * Read from index 1 of pickerAttrs; when true, months after the current one are pulled back to
     * it.
     */
    private var limitToToday = false

    /**
     * Guards clampToRange against re-entry through its own setDate calls.
     */
    private var clamping = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Covers 18 whole years, 216 months: lastDate is used only for its year, so December of that
     * year is included.
     */
    private fun getDateList(): List<LocalDate> {
        val today = LocalDate.now()

        val firstYear = today.minusYears(15)
        val firstDate = LocalDate(firstYear.year, 1, 1)
        val lastYear = today.plusYears(2)
        val lastDate = LocalDate(lastYear.year, 1, 1)

        return (firstDate.year..lastDate.year).map {
            val first = LocalDate(it, 1, 1)
            (0..11).map { month ->
                first.plusMonths(month)
            }
        }.flatten()
    }

    init {
        binding.pickerView.apply {
            // The month rows are stacked: side by side, long names run into each other.
            orientation = com.shawnlin.numberpicker.NumberPicker.VERTICAL
            this.minValue = 0
            this.maxValue = dateList.size - 1
            // MMMM is Joda's full month name in the default locale, followed by the year.
            displayedValues = dateList.map {
                "${it.toString("MMMM")} ${it.year}"
            }.toTypedArray()
        }
        PickerDefaults.apply(binding.pickerView)
        // forceNotify is needed because getValue already equals the new value, so setDate would
        // otherwise return before clamping and notifying.
        binding.pickerView.setOnValueChangedListener { _, _, _ -> setDate(getValue(), forceNotify = true) }

        context.theme.obtainStyledAttributes(null, R.styleable.pickerAttrs, 0, 0).apply {
            try {
                limitToToday = getBoolean(1, false)
                setBorderColor(getInt(0, Color.BLACK))
            } finally {
                recycle()
            }
        }

        // minValue and maxValue are still null here, so only the limitToToday check can move the
        // wheel.
        clampToRange()

        addView(binding.rootLayout)

        // The listener is still null, so the starting month is set without a callback.
        setDate(LocalDate.now().withDayOfMonth(1), forceNotify = false)
    }

    fun getValue(): LocalDate {
        val index = binding.pickerView.value
        return dateList[index]
    }

    fun setDate(value: LocalDate, forceNotify: Boolean = false) {
        if (getValue() == value && !forceNotify) {
            return
        }

        // indexOf matches only a first-of-month date inside the list's span; any other date yields
        // -1.
        binding.pickerView.value = dateList.indexOf(value)
        clampToRange()
        // Runs after clampToRange, so the listener receives the clamped date.
        onDateChangeListener?.invoke(getValue())
    }

    /**
     * setDate calls back into this method; that nested call returns at once, so each check runs
     * once. The checks run today, then min, then max, so max wins if the bounds conflict.
     */
    fun clampToRange() {
        if (clamping) return
        clamping = true
        try {
        val today = LocalDate.now()
        // Values are first-of-month dates, so the current month never counts as after today; only
        // later months are pulled back.
        if (limitToToday && getValue() > today) {
            setDate(LocalDate(today.year, today.monthOfYear, 1))
        }

        minValue?.let {
            if (getValue() < it) {
                setDate(it)
            }
        }

        maxValue?.let {
            if (getValue() > it) {
                setDate(it)
            }
        }
        } finally {
            clamping = false
        }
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

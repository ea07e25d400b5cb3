package ui.picker

import android.content.res.Resources
import com.shawnlin.numberpicker.NumberPicker
import kotlin.math.roundToInt

/**
 * Settings shared by the wheels of the value pickers.
 */
object PickerDefaults {

    /**
     * Wheels show three rows, keep the fading edge and don't wrap past their bounds; they are
     * scrolled, not typed into.
     */
    @JvmStatic
    fun apply(picker: NumberPicker) {
        picker.wheelItemCount = 3
        picker.isFadingEdgeEnabled = true
        picker.wrapSelectorWheel = false
        picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    /**
     * The labels are the wheel's rows, valued 1..size.
     */
    @JvmStatic
    fun setDisplayedLabels(picker: NumberPicker, labels: List<String>) {
        picker.displayedValues = null
        picker.minValue = 1
        picker.maxValue = labels.size
        picker.displayedValues = labels.toTypedArray()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * The user's font scale; unselected rows follow it, the selected row keeps its size.
     */
    @JvmStatic
    fun fontScale(resources: Resources): Float = resources.configuration.fontScale
}

/**
 * The wheel is only scrolled: its value can't be typed in.
 */
fun NumberPicker.disableTextInput() {
    descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
}

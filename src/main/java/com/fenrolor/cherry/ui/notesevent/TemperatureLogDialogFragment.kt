/*
 * Sets up the shared measurement bottom sheet for basal body temperature. The type is fixed at
 * construction, the date comes from the arguments and editing is always off. onStart then shows
 * the primary picker and the value text with the temperature icon, label and unit symbol.
 */
package com.fenrolor.cherry.ui.notesevent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.args.MeasurementBottomSheetFragment
import app.args.MeasurementBottomSheetFragment.Type as MeasurementType
import app.args.TemperatureLogDialogFragmentArgs
import com.fenrolor.cherry.R
import org.joda.time.LocalDate

class TemperatureLogDialogFragment : MeasurementBottomSheetFragment() {

    init {
        // Set in init so the type is in place before any lifecycle callback of the base runs.
        type = MeasurementType.BASAL_BODY_TEMPERATURE
    }

    override val selectedDate: LocalDate get() {
        // Read from the arguments on each access; this throws if there is no arguments bundle.
        return TemperatureLogDialogFragmentArgs.fromBundle(requireArguments()).selectedDate
    }

    override val isEditable: Boolean
        get() = false

    override fun onStart() {
        // Runs after super.onStart, so these visibility and text values are the last ones written.
        super.onStart()
        binding.secondaryPicker.visibility = View.GONE
        binding.picker.visibility = View.VISIBLE
        binding.valueText.visibility = View.VISIBLE
        (binding.actionButton as ImageView).setImageResource(R.drawable.ic_temperature)
        (binding.labelText as TextView).text = getString(R.string.unit_temperature)
        (binding.valueText as TextView).text = getString(R.string.unit_symbol_temperature)
    }

}

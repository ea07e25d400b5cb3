/*
 * Sets up the shared measurement bottom sheet for body weight. The date and the editable flag come
 * from the arguments. onStart shows only the secondary picker, hides the value text, and sets the
 * weight icon and label.
 */
package com.fenrolor.cherry.ui.notesevent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.args.MeasurementBottomSheetFragment
import app.args.MeasurementBottomSheetFragment.Type as MeasurementType
import app.args.WeightLogDialogFragmentArgs
import com.fenrolor.cherry.R
import org.joda.time.LocalDate

class WeightLogDialogFragment : MeasurementBottomSheetFragment() {

    init {
        // Set in init so the type is in place before any lifecycle callback of the base runs.
        type = MeasurementType.BODY_WEIGHT
    }

    override val selectedDate: LocalDate
        get() = WeightLogDialogFragmentArgs.fromBundle(requireArguments()).selectedDate

    override val isEditable: Boolean
        get() = WeightLogDialogFragmentArgs.fromBundle(requireArguments()).fromSettings


    override fun onStart() {
        // Runs after super.onStart, so these visibility settings override the base's. The value
        // text stays hidden, so no unit symbol is set.
        super.onStart()
        binding.picker.visibility = View.GONE
        binding.secondaryPicker.visibility = View.VISIBLE
        binding.valueText.visibility = View.GONE
        (binding.actionButton as ImageView).setImageResource(R.drawable.ic_logweight)
        (binding.labelText as TextView).text = getString(R.string.unit_weight)
    }
}

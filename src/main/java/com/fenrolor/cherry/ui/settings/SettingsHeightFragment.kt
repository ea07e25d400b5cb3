/*
 * Shows a bottom sheet for editing the user's height. onCreateDialog inflates and checks the sheet
 * layout, builds a CycleRowBinding and opens the sheet fully expanded; onStart wires the save and
 * close actions. The save button stays hidden until the settings view model's combinedState first
 * emits. At that point the picker gets its unit and starting value, and the observer removes
 * itself. Saving converts the picked value, passes it to the user info repository as a whole
 * number and pops the back stack.
 */
package com.fenrolor.cherry.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import app.layoutbinding.CycleRowBinding
import app.settings.ui.SettingsViewModel
import app.settings.ui.ViewModelInitializer
import app.settings.ui.FragmentArgumentsProvider
import com.fenrolor.pdcore.utils.metersToInch
import ui.picker.WeightUnit
import androidx.viewbinding.ViewBindings
import com.fenrolor.customvaluepicker.HeightPicker
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.LazyThreadSafetyMode

class SettingsHeightFragment :
    BottomSheetDialogBaseFragment() {

    override fun getTheme(): Int = 2132083086

    /**
     * Set in onCreateDialog, which the dialog fragment runs before onStart, so onStart reads it
     * without a null check.
     */
    lateinit var binding: CycleRowBinding

    private val settingsViewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 1), 0).invoke() as SettingsViewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        val view = layoutInflater.inflate(2131558629, null, false)
        var id = 2131362145
        // Required children are looked up in order; the first missing one leaves its id for the error.
        do {
            val actionButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: break
            id = 2131362214
            val closeIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: break
            id = 2131362761
            val picker = ViewBindings.findChildViewById<View>(view, id) as HeightPicker? ?: break
            id = 2131363854
            val titleText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: break
            // The four children go into CycleRowBinding's generic fields, and onStart casts them
            // back to Button, ImageView and HeightPicker, so this argument order decides which
            // field holds which view.
            binding = CycleRowBinding(view as ConstraintLayout, actionButton, closeIcon, picker, titleText, 2)
            sheetDialog.setContentView(binding.root)
            sheetDialog.behavior.run {
                // Opens at full height instead of the collapsed peek height.
                state = BottomSheetBehavior.STATE_EXPANDED
            }

            return sheetDialog
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()

        val binding = binding
        (binding.barView as Button).run {
            text = getString(2132018882)
            visibility = View.GONE

            setOnClickListener {
                val height = (binding.footerView as HeightPicker).getValue()
                var value = height.first
                // Centimetres are saved unchanged; inches are multiplied by 2.54.
                if (height.second != WeightUnit.CM) {
                    // Example: 70 IN becomes 177.8, and toLong then truncates it to 177.
                    value *= 2.54
                }
                settingsViewModel.userInfoRepository.saveHeight(value.toLong())
                findNavController().popBackStack()
            }
        }

        (binding.iconView as ImageView).setOnClickListener { dismiss() }

        settingsViewModel.run {
            // The owner is the fragment itself, not a view lifecycle. removeObservers after the
            // first value makes this a one-time setup, so later state changes do not reset what
            // the user has picked.
            combinedState.observe(this@SettingsHeightFragment) { state ->
                (binding.barView as Button).visibility = View.VISIBLE
                // A null measurementUnit, or a lengthMetric of false, selects inches.
                val metric = state.measurementUnit?.lengthMetric == true
                val heightPicker = binding.footerView as HeightPicker
                heightPicker.setUnit(if (metric) WeightUnit.CM else WeightUnit.IN)
                // A null height leaves the picker value unset; the stored height is in metres.
                state.height?.let { height ->
                    heightPicker.setValue(if (metric) height else metersToInch(height))
                }
                combinedState.removeObservers(this@SettingsHeightFragment)
            }
        }
    }
}

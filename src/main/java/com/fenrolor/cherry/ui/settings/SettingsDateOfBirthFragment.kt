/*
 * Shows a bottom sheet dialog where a year of birth is picked and saved through
 * SettingsDateOfBirthViewModel. onCreateDialog inflates the layout, finds each required view by id
 * and wraps them in a MyDiaryBinding held in binding. onStart, which runs after the dialog exists,
 * reads that binding to preset the YearPicker from the navigation arguments and to wire both
 * buttons. Save passes the picked year to updateData and closes the sheet, while the close button
 * only dismisses.
 */
package com.fenrolor.cherry.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.YearPicker
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.layoutbinding.MyDiaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.settings.ui.SettingsDateOfBirthFragmentArgs
import android.view.View
import androidx.viewbinding.ViewBindings

class SettingsDateOfBirthFragment : BottomSheetDialogBaseFragment() {
    /**
     * Assigned only after every lookup in onCreateDialog succeeds, and onStart depends on that
     * having happened.
     */
    private lateinit var binding: MyDiaryBinding
    private val viewModel: SettingsDateOfBirthViewModel by viewModel()

    override fun getTheme(): Int = R.style.DarkBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = layoutInflater.inflate(R.layout.fragment_settings_date_of_birth, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.confirm_button
        // run is inline, so the return dialog inside it leaves onCreateDialog directly. A failed
        // lookup instead does return@run and falls through to the throw below, with missingId
        // naming that view. For example, if close_button is absent, missingId was just set to
        // R.id.close_button and the message names it.
        run {
            val confirmButton = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@run
            missingId = R.id.close_button
            val closeButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.header_image
            val headerImage = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.title_text
            val titleText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            missingId = R.id.year_picker
            val yearPicker = ViewBindings.findChildViewById<View>(view, missingId) as YearPicker? ?: return@run
            binding = MyDiaryBinding(
                view as ConstraintLayout,
                confirmButton,
                closeButton,
                headerImage,
                titleText,
                yearPicker,
                2
            )
            dialog.setContentView(binding.getRoot())
            // Opens the sheet fully expanded rather than at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            return dialog
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Runs on each start of the dialog, so the picker is set from the arguments and the listeners
     * are set every time the dialog becomes visible.
     */
    override fun onStart() {
        super.onStart()
        (binding.yearPicker as YearPicker).value = (
            arguments?.let {
                SettingsDateOfBirthFragmentArgs.fromBundle(
                    it
                ).yearOfBirth
            } ?: defaultCode
        )
        (binding.confirmButton as Button).text = getString(R.string.action_save)
        (binding.confirmButton as Button).setOnClickListener {
            (binding.yearPicker as YearPicker).value.let { yearOfBirth ->
                viewModel.updateData(yearOfBirth)
            }
            dismiss()
        }
        (binding.closeButton as ImageView).setOnClickListener {
            this@SettingsDateOfBirthFragment.dismiss()
        }
    }

    companion object {
        /**
         * Year shown when arguments is null, so a dialog opened without a bundle starts the picker
         * at 2000.
         */
        private const val defaultCode = 2000
    }
}

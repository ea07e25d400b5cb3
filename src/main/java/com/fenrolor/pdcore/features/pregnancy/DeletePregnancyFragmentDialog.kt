/*
 * Shows a bottom sheet that asks the user to confirm deleting the pregnancy identified by a start
 * date taken from the fragment arguments. onCreateDialog builds the binding and opens the sheet
 * fully expanded. onStart then wires the two buttons to that binding. A delete click sends the
 * date to the view model and attaches DeletePregnancyErrorHandler to the returned job.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.app.Dialog
import android.os.Bundle
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyDeleteDialogBinding
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeletePregnancyFragmentDialog : BottomSheetDialogBaseFragment() {

    /**
     * Assigned only in onCreateDialog, so onStart depends on the dialog being created first, which
     * the dialog fragment lifecycle ensures.
     */
    private lateinit var binding: FragmentPregnancyDeleteDialogBinding

    private val viewModel by viewModel<ReproductiveHealthViewModel>()

    override fun getTheme(): Int = R.style.FragmentBottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Inflate with the fragment's inflater, not the dialog's
            binding = FragmentPregnancyDeleteDialogBinding.inflate(
                this@DeletePregnancyFragmentDialog.layoutInflater, null, false
            )
            // Back presses and outside taps no longer close the sheet, so the close button is the
            // user's way out.
            this@DeletePregnancyFragmentDialog.isCancelable = false
            setContentView(binding.root)
            // Opens the sheet at full height instead of at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the listeners are simply set again on the same binding.
        binding.deleteButton.setOnClickListener { onDeleteButtonClick() }
        binding.closeButton.setOnClickListener { onCloseButtonClick() }
    }

    fun onCloseButtonClick() {
        dialog?.dismiss()
    }

    fun onDeleteButtonClick() {
        // Throws IllegalArgumentException if startDate is absent or null in the arguments.
        val startDate = DeletePregnancyFragmentDialogArgs.fromBundle(requireArguments()).startDate

        // The handler runs once the job completes, whether it succeeds, fails or is cancelled.
        viewModel.deletePregnancy(
            startDate = startDate
        )
            .invokeOnCompletion(
                DeletePregnancyErrorHandler(this, startDate)
            )
    }
}

/*
 * Shows a bottom sheet where the user writes a text note for the date passed in the arguments.
 * onCreateDialog inflates the layout, checks that every child view exists, builds the binding and
 * shows a fully expanded sheet that cannot be cancelled. onStart reads that binding, so
 * onCreateDialog must have run first. On the first start only, onStart points the shared view
 * model at the date, fills the text field from its notes event, and wires the save and close
 * buttons.
 */
package com.fenrolor.cherry.ui.notesevent

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.args.NoteEntryDialogFragmentArgs
import app.layoutbinding.CycleRowBinding
import android.view.View
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import org.koin.android.ext.android.getKoin
import com.fenrolor.pdcore.utils.showSoftKeyboard
import com.fenrolor.pdcore.viewmodel.NotesEventViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

class NoteEntryDialogFragment :
    BottomSheetDialogBaseFragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity that use activityViewModel
     * see the same date and notes state.
     */
    private val viewModel: NotesEventViewModel by activityViewModel()

    /**
     * Resolved from Koin on first access; SYNCHRONIZED makes concurrent first accesses share a
     * single instance.
     */
    private val lazyInstance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PeriodCoreAnalyticsProxy>()
    }

    override fun getTheme(): Int {
        return R.style.NoteEntryDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast is needed to reach behavior below and throws ClassCastException if the base
        // dialog is not a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = layoutInflater.inflate(R.layout.cycle_row, null, false)
        // Every child view is required; the first one missing is reported by its resource name
        var missingId = R.id.close_icon
        val closeIcon: ImageView? = ViewBindings.findChildViewById(view, R.id.close_icon)
        if (closeIcon != null) {
            // Each lookup first stores its id in missingId, so the throw names the exact view that
            // is absent. For example, if the title is found but note_entry is not, the message
            // names note_entry.
            missingId = R.id.note_title
            val noteTitle: TextView? = ViewBindings.findChildViewById(view, R.id.note_title)
            if (noteTitle != null) {
                missingId = R.id.note_entry
                val noteEntry: TextInputEditText? = ViewBindings.findChildViewById(view, R.id.note_entry)
                if (noteEntry != null) {
                    missingId = R.id.save_button
                    val saveButton: MaterialButton? = ViewBindings.findChildViewById(view, R.id.save_button)
                    if (saveButton != null) {
                        binding = CycleRowBinding(view as ConstraintLayout, closeIcon, noteTitle, noteEntry, saveButton, 0)
                        // Both the fragment and the dialog are marked non-cancelable, so back
                        // presses and taps outside do not close it. Only the save and close
                        // listeners set in onStart call dismiss.
                        isCancelable = false
                        dialog.apply {
                            setCancelable(false)
                            setContentView(binding.root)
                            // Opens the sheet fully instead of at its peek height.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        return dialog
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the id into its
        // package:type/name form.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        (binding.barView as TextInputEditText).showSoftKeyboard()
        // onStart can run many times for one instance. Without this flag the date would be reset
        // each time and another observer and listeners would be added.
        if (started) return
        started = true
        // requireArguments throws if the fragment was created without an arguments bundle.
        viewModel.changeDate(NoteEntryDialogFragmentArgs.fromBundle(requireArguments()).selectedDate)
        // Each emission overwrites the field, including text the user has typed. A null event
        // clears it through setText(null).
        viewModel.notesEvent.observe(this, {
            (binding.barView as TextInputEditText).setText(it?.note)
        })

        binding.footerView.setOnClickListener {
            // Saves the field's current text, which is an empty string when nothing was typed, and
            // then closes the sheet.
            viewModel.saveNote((binding.barView as TextInputEditText).text.toString())
            dismiss()
        }

        (binding.iconView as View).setOnClickListener {
            dismiss()
        }

    }

    /**
     * Assigned in onCreateDialog; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CycleRowBinding

    /**
     * Stays true for the life of this instance.
     */
    private var started = false


}

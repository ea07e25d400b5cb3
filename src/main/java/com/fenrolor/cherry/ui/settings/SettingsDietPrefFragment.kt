/*
 * Shows a bottom sheet dialog for choosing one Diet and saving it through
 * SettingsDietPrefViewModel. onCreateDialog inflates the layout, looks up the required views by id
 * and keeps them in a MyDiaryBinding. onStart then fills the OptionPicker with one option per Diet
 * entry, preselects the one passed in the navigation arguments and wires the buttons. Save stays
 * disabled until the picker reports a selection, then stores the first selected diet and closes
 * the sheet, while the close button only dismisses.
 */
package com.fenrolor.cherry.ui.settings

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.OptionPicker
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.pdcore.base.BottomSheetDialogBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.layoutbinding.MyDiaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.picker.OptionItem
import app.settings.ui.SettingsDietPrefFragmentArgs
import android.view.View
import androidx.viewbinding.ViewBindings

class SettingsDietPrefFragment : BottomSheetDialogBaseFragment() {
    /**
     * Set in onCreateDialog only after every lookup succeeds, and onStart reads it.
     */
    lateinit var binding: MyDiaryBinding
    private val viewModel: SettingsDietPrefViewModel by viewModel()

    override fun getTheme(): Int = R.style.DarkBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = layoutInflater.inflate(R.layout.fragment_settings_diet_pref, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.confirm_button
        // A failed lookup returns from run to the throw below, naming the last id stored in
        // missingId, so a missing scroll_view reports R.id.scroll_view. On success, return dialog
        // leaves onCreateDialog from inside the inline run.
        run {
            val confirmButton = ViewBindings.findChildViewById<View>(view, missingId) as Button? ?: return@run
            missingId = R.id.close_button
            val closeButton = ViewBindings.findChildViewById<View>(view, missingId) as ImageView? ?: return@run
            missingId = R.id.diet_picker
            val dietPicker = ViewBindings.findChildViewById<View>(view, missingId) as OptionPicker? ?: return@run
            missingId = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<View>(view, missingId) as ScrollView? ?: return@run
            missingId = R.id.subtitle_text
            val subtitleText = ViewBindings.findChildViewById<View>(view, missingId) as TextView? ?: return@run
            binding = MyDiaryBinding(
                view as ConstraintLayout,
                confirmButton,
                closeButton,
                dietPicker,
                scrollView,
                subtitleText
            )
            dialog.setContentView(binding.getRoot())
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            return dialog
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Runs on each start of the dialog, after onCreateDialog has set binding.
     */
    override fun onStart() {
        super.onStart()
        (binding.confirmButton as Button).apply {
            text = getString(R.string.action_save)
            // Save starts disabled, and the picker's change listener set below turns it on once a
            // selection exists.
            isEnabled = false
        }
        // Option ids are Diet ordinals, and Save maps back with Diet.entries[option.index].
        // Reordering Diet changes which diet an id, and the selectedOption argument, stands for.
        val options = Diet.entries.map { diet ->
            OptionItem(
                index = diet.ordinal,
                stringId = diet.stringId
            )
        }
        (binding.optionPicker as OptionPicker).apply {
            // preselected resolves to at most one option. No arguments, or a selectedOption that
            // matches no ordinal, gives an empty list. For example, selectedOption 2 finds the
            // OptionItem with index 2, the Diet with ordinal 2, and preselects only that one.
            addOptionsPreselected(
                values = options,
                preselected = arguments?.let {
                    SettingsDietPrefFragmentArgs.fromBundle(it).selectedOption
                }?.let { selectedOption ->
                    options.find { it.index == selectedOption }
                }?.let {
                    listOf(it)
                } ?: emptyList()
            )
            // Save is enabled while an option is selected.
            onChangeListener = { (binding.confirmButton as Button).isEnabled = it.isNotEmpty() }
        }

        (binding.confirmButton as Button).setOnClickListener {
            (binding.optionPicker as OptionPicker).selectedOptions.firstOrNull()?.let { option ->
                viewModel.setSelectedOption(
                    Diet.entries[option.index]
                )
            }
            // Only the first selected option is stored. With none selected nothing is saved, yet
            // the sheet still closes.
            dismiss()
        }
        (binding.closeButton as ImageView).setOnClickListener {
            // Closes without calling the view model, so the stored diet is left unchanged.
            this@SettingsDietPrefFragment.dismiss()
        }
    }
}

/*
 * Builds the pregnancy edit screen from the pregnancy_picker layout and wires its pickers, buttons
 * and live state. onCreateView checks every required child view and packs the view into a
 * DatePickerBinding, which onViewCreated then configures. User actions go through
 * EditPregnancyClickListener and EditPregnancyCallback, which are given the fragment and a numeric
 * id. The data of three view models is merged into one stream, and EditPregnancyStateObserver
 * renders it into the binding. The binding lives only between onCreateView and onDestroyView, so
 * every binding!! depends on that order.
 */
package com.fenrolor.cherry.ui.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.fenrolor.cherry.R
import com.fenrolor.customvaluepicker.ExpandableDatePicker
import com.fenrolor.pdcore.utils.combineLatestNullable
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import com.fenrolor.pdcore.viewmodel.UpdatePregnancyViewModel
import com.google.android.material.button.MaterialButton
import app.layoutbinding.CalendarPanelBinding
import app.layoutbinding.DatePickerBinding
import app.layoutbinding.NumberPickerBinding
import app.layoutbinding.TaggedViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.pregnancy2.EditPregnancyCallback
import app.pregnancy2.EditPregnancyClickListener
import app.pregnancy2.EditPregnancyFragmentArgs
import app.pregnancy2.EditPregnancyStateObserver
import app.pregnancy2.TripleCombiner
import app.settings.ui.SettingsViewModel
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

/**
 * Edit screen for pregnancy dates. The picked due (or end) date goes to UpdatePregnancyViewModel,
 * and the combined state of three view models is rendered by EditPregnancyStateObserver.
 */
class EditPregnancyFragment : Fragment() {

    /**
     * Set only after every required view is found in onCreateView and cleared in onDestroyView;
     * any binding!! outside that window throws.
     */
    internal var binding: DatePickerBinding? = null

    private val reproductiveHealthViewModel: ReproductiveHealthViewModel by viewModel()
    private val dataViewModel: SettingsViewModel by viewModel()
    /**
     * The start date from the navigation arguments is handed to the view model factory as a
     * parameter: it names the pregnancy being edited.
     */
    internal val updatePregnancyViewModel: UpdatePregnancyViewModel by viewModel {
        // The delegate is lazy, so requireArguments() runs on first access, which here is the
        // state merge in onViewCreated; it throws if the fragment has no arguments.
        parametersOf(EditPregnancyFragmentArgs.fromBundle(requireArguments()).startDate)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.pregnancy_picker, container, false)
        // Looks up every required child view; the id of the first missing one is reported below.
        var id = 2131362064
        // Each failed lookup leaves the run block through return@run, so control falls through to
        // the throw with id still holding the failed lookup; the block only finishes normally by
        // returning root from onCreateView.
        run {
            val headerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val headerBinding = TaggedViewBinding.bindTitles(headerView)
            id = 2131362152
            // Views whose result is discarded are only checked for presence, because
            // DatePickerBinding does not take them.
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362368
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362374
            val cancelContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362375
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362376
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131362533
            val startPicker = ViewBindings.findChildViewById<ExpandableDatePicker>(view, id) ?: return@run
            id = 2131362535
            val footerContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362537
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363087
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363410
            val tabView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val tabBinding = CalendarPanelBinding.bind(tabView)
            id = 2131363509
            val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131363511
            val resetButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131363529
            ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@run
            id = 2131363696
            val endPicker = ViewBindings.findChildViewById<ExpandableDatePicker>(view, id) ?: return@run
            id = 2131363713
            val endContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131363714
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131363715
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131363883
            val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            val toolbarBinding = NumberPickerBinding.bindWithToolbar(toolbarView)
            id = 2131363898
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131364030
            val startContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131364031
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131364032
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            val root = view as ConstraintLayout
            binding = DatePickerBinding(
                root,
                headerBinding,
                cancelButton,
                cancelContainer,
                startPicker,
                footerContainer,
                tabBinding,
                confirmButton,
                resetButton,
                endPicker,
                endContainer,
                toolbarBinding,
                startContainer
            )
            return root
        }
        // Reached only when a lookup failed, so the error names that view's resource rather than a
        // bare number.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already either set binding or thrown, so this non-null assertion holds
        // on a normal view creation.
        with(binding!!) {
            (toolbarBinding.titleView as ImageView).setOnClickListener(
                EditPregnancyClickListener(this@EditPregnancyFragment, 0)
            )

            (toolbarBinding.dividerView as TextView).text =
                getString(R.string.pregnancy_edit_title)

            // Starting state: the footer, tab panel and confirm button are hidden, while the
            // cancel button and header are shown.
            footerContainer.visibility = View.GONE
            tabBinding.root.visibility = View.GONE
            confirmButton.visibility = View.GONE
            cancelButton.visibility = View.VISIBLE
            headerBinding.root.visibility = View.VISIBLE
        }

        with(binding!!) {
            // The end picker is coloured and then disabled, but the value listener is still
            // attached to it further down.
            endDatePicker.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.items_light_mode))
            with(endDatePicker) {
                isEnabled = false
                // Inside with(endDatePicker), binding is the picker's own binding, not the
                // fragment's, so this recolours the picker's value text directly.
                binding.valueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.items_light_mode))
            }

            // Resolved once and used only for the start picker's value text.
            val pickerTextColor = ContextCompat.getColor(requireContext(), R.color.light_blue)

            with(startDatePicker) {
                setValueTextColor(pickerTextColor)
                // The save button and divider start hidden. The listener below hides them again
                // each time the start picker collapses; the state shows the save button.
                resetButton.visibility = View.GONE
                // Again the picker's own binding. Its divider is hidden along with the fragment's
                // reset button.
                binding.divider.visibility = View.GONE
                // The argument is the new expanded state. Only collapsing (false) changes
                // anything; expanding leaves visibility to the state observer.
                onExpandedStateListener = {
                    if (!it) {
                        resetButton.visibility = View.GONE
                        startDatePicker.binding.divider.visibility = View.GONE
                    }
                }
            }

            endDatePicker.setTitle(getString(R.string.pregnancy_picker_end_date))
            startDatePicker.setTitle(getString(R.string.pregnancy_picker_start_date))

            // Safe call: if getPicker() returns null, the flag is simply not set.
            startDatePicker.getPicker()?.limitToNow = false
        }

        // A date picked on the end (due) date picker goes to the view model (callback id 0).
        binding!!.endDatePicker.onValueChangeListener = EditPregnancyCallback(this, 0)

        // Saves the picked date (id 1).
        binding!!.resetButton.setOnClickListener(EditPregnancyClickListener(this, 1))

        // Cancel shares id 0 with the toolbar icon, so both are handled by the same action in
        // EditPregnancyClickListener.
        binding!!.cancelButton.setOnClickListener(EditPregnancyClickListener(this, 0))

        val currentBinding = binding!!
        // The binding is captured in a local before the observer is built, so the observer keeps
        // this view's binding even after the field is cleared. TripleCombiner merges the
        // reproductive-health data, the settings state and the update state into one value.
        val stateViewModel = combineLatestNullable(
            reproductiveHealthViewModel.dataState,
            dataViewModel.combinedState,
            updatePregnancyViewModel.state,
            TripleCombiner
        )

        // Built once per view and reused for every emission instead of being created on each
        // change.
        val stateObserver = EditPregnancyStateObserver(this, currentBinding)
        // Observing on viewLifecycleOwner stops delivery when the view is destroyed. Null
        // emissions are dropped, so the observer only ever receives a combined value.
        stateViewModel.observe(viewLifecycleOwner) { it?.let { stateObserver(it) } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to the destroyed views; the fragment instance may outlive its view,
        // for example on the back stack.
        binding = null
    }
}

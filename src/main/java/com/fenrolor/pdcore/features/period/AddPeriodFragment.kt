/*
 * Shows a screen for adding or editing a period, with start and end date pickers, an
 * ongoing-period switch, and save and cancel or delete buttons. The fragment reads optional start
 * and end dates from its arguments and gets an UpdatePeriodViewModel from Koin, passing an
 * AddPeriodSelectionProvider built from itself. Picker and switch changes go to the view model.
 * Each dataState emission comes back through render, which redraws titles, validation text,
 * colours, picker dates and enabled states. The binding and all listeners exist only between
 * onCreateView and onDestroyView.
 */
package com.fenrolor.pdcore.features.period

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.navigation.NavigationHelper
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentAddPeriodBinding
import com.fenrolor.pdcore.viewmodel.PeriodUpdateMode
import com.fenrolor.pdcore.viewmodel.PeriodUpdateState
import com.fenrolor.pdcore.viewmodel.UpdatePeriodViewModel
import com.fenrolor.pdcore.viewmodel.ValidationResult
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddPeriodFragment : BaseFragment() {

    private var _binding: FragmentAddPeriodBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs during the
     * view lifecycle may use it.
     */
    private val binding get() = _binding!!

    private val viewModel: UpdatePeriodViewModel by viewModel(parameters = AddPeriodSelectionProvider(this))

    /**
     * Uses the typed getSerializable on API 33 and above and the deprecated untyped one below
     * that; requireArguments throws when the fragment has no arguments bundle.
     */
    internal val startDate: LocalDate?
        get() { return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableDate(ADD_PERIOD_START_DATE)
            else getSerializableDateLegacy(ADD_PERIOD_START_DATE) }

    internal val endDate: LocalDate?
        get() { return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableDate(ADD_PERIOD_END_DATE)
            else getSerializableDateLegacy(ADD_PERIOD_END_DATE) }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getSerializableDate(key: String): LocalDate? {
        return requireArguments().getSerializable(key, LocalDate::class.java)
    }

    @Suppress("DEPRECATION")
    private fun getSerializableDateLegacy(key: String): LocalDate? {
        // The safe cast yields null instead of throwing when the stored value is missing or is not
        // a LocalDate.
        return requireArguments().getSerializable(key) as? LocalDate
    }

    private fun initDatePickers() {
        binding.endDatePicker.binding.divider.setVisibility(View.GONE)
        // Falls back to today's date when no start date argument was given.
        binding.startDatePicker.getPicker()?.setDate(startDate ?: LocalDate.now(), true)
    }

    private fun initOngoingPeriodSwitch() {
        with(binding) {
            // Tapping the label goes through performClick, so the switch's own checked-change
            // listener handles the toggle as well.
            ongoingPeriodText.setOnClickListener {
                ongoingPeriodSwitch.performClick()
            }

            // render also assigns isChecked; this listener fires only when that changes the
            // checked state, and the new value is then passed to setOngoingPeriodByUser.
            ongoingPeriodSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setOngoingPeriodByUser(isChecked)
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.inflateMenu(R.menu.menu_add_period)
        // The settings item is shown only when the "settingsEnabled" argument is true; getBoolean
        // returns false when the key is absent.
        binding.toolbar.menu.findItem(R.id.navigationSettings).isVisible = settingsEnabled()
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        binding.toolbar.setOnMenuItemClickListener { item ->
            NavigationHelper.onNavDestinationSelected(item, findNavController())
        }
    }

    /**
     * Redraws the whole screen from one state on every emission, so each field is set in both
     * branches rather than only when it changes.
     */
    private fun render(state: PeriodUpdateState) {
        with(state) {
            when (mode) {
                PeriodUpdateMode.ADD -> binding.toolbarText.text = getString(R.string.pd_core_add_period)
                PeriodUpdateMode.EDIT -> binding.toolbarText.text = getString(R.string.pd_core_edit_period)
            }

            binding.cancelButton.text = getString(
                when (mode) {
                    PeriodUpdateMode.ADD -> R.string.pd_core_cancel
                    PeriodUpdateMode.EDIT -> R.string.pd_core_delete_period
                }
            )

            // Replaces the cancel listener set in onViewCreated, because observed states are
            // delivered after that method returns. In EDIT mode the screen pops only inside the
            // removePeriod callback.
            binding.cancelButton.setOnClickListener {
                when (mode) {
                    PeriodUpdateMode.ADD -> this@AddPeriodFragment.findNavController().popBackStack()
                    PeriodUpdateMode.EDIT -> viewModel.removePeriod {
                        this@AddPeriodFragment.findNavController().popBackStack()
                    }
                }
            }

            binding.ongoingPeriodSwitch.isChecked = ongoingPeriod
            binding.ongoingPeriodSwitch.isVisible = showOngoingPeriod
            binding.ongoingPeriodText.isVisible = showOngoingPeriod
            binding.ongoingPeriodDivider.isVisible = showOngoingPeriod

            // Maps each result to a message resource. PeriodAreTheSame and Valid both hide the
            // message, but only Valid enables save, so an unchanged period shows no error and
            // still cannot be saved.
            when (validationResult) {
                ValidationResult.MissingOldPeriod -> R.string.pd_core_target_period_is_missing
                ValidationResult.PeriodStartInFuture -> R.string.pd_core_periods_cannot_start_in_future
                ValidationResult.EndBeforeStart -> R.string.pd_core_end_date_is_before_start_date
                ValidationResult.NoPeriodsLoaded -> R.string.pd_core_no_periods_loaded_yet
                ValidationResult.OverlappingPeriods -> R.string.pd_core_periods_overlapping
                ValidationResult.PeriodAreTheSame, ValidationResult.Valid -> null
                ValidationResult.PeriodTooLong -> R.string.pd_core_period_too_long
            }?.let {
                binding.periodValidationMessage.isVisible = true
                binding.periodValidationMessage.text = getString(it)
            } ?: kotlin.run {
                binding.periodValidationMessage.isVisible = false
            }

            binding.savePeriod.isEnabled = state.validationResult == ValidationResult.Valid

            // Both picker values turn pink only for a Valid result; every error shows them in
            // gray.
            val valueColor = when (state.validationResult) {
                ValidationResult.Valid -> R.color.pdcore_pink
                else -> R.color.pdcore_gray
            }
            val color = ResourcesCompat.getColor(resources, valueColor, null)
            binding.startDatePicker.setValueTextColor(color)
            binding.endDatePicker.setValueTextColor(color)

            // Dates coming from state are applied with false, while the initial date in
            // initDatePickers uses true.
            binding.startDatePicker.getPicker()?.setDate(state.startDate, false)
            // An ongoing period shows placeholder text and always disables the end picker,
            // whatever endDateEnabled says. Otherwise a null endDate leaves the picker's current
            // date unchanged.
            if (state.ongoingPeriod) {
                binding.endDatePicker.binding.valueText.setText(binding.endDatePicker.resources.getText(R.string.pd_core_unavailable_data))
                binding.endDatePicker.setEnabled(false)
            } else {
                state.endDate?.let { binding.endDatePicker.getPicker()?.setDate(it, false) }
                binding.endDatePicker.setEnabled(state.endDateEnabled)
            }
        }
    }

    private fun settingsEnabled(): Boolean = requireArguments().getBoolean("settingsEnabled")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentAddPeriodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views of a destroyed hierarchy
        // while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initDatePickers()
        initOngoingPeriodSwitch()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and null
        // states are skipped.
        viewModel.dataState.observe(viewLifecycleOwner) { state ->
            state?.let { render(it) }
        }

        with(binding) {
            savePeriod.setOnClickListener {
                // The screen closes only when save invokes its callback, so a save that does not
                // call back leaves the user here.
                viewModel.save {
                    findNavController().popBackStack()
                }
            }

            cancelButton.setOnClickListener {
                findNavController().popBackStack()
            }

            // Expanding one picker collapses the other
            startDatePicker.apply {
                setTitle(this@AddPeriodFragment.getString(R.string.pd_core_start_date))
                onExpandedStateListener = { expanded ->
                    if (expanded) endDatePicker.collapse()
                }
                // Each picked date goes to the view model, and the resulting state comes back to
                // the pickers through render.
                getPicker()?.addOnDateChangedListener {
                    viewModel.updateStartDate(it)
                }
            }

            endDatePicker.apply {
                setTitle(this@AddPeriodFragment.getString(R.string.pd_core_end_date))
                onExpandedStateListener = { expanded ->
                    if (expanded) startDatePicker.collapse()
                }
                getPicker()?.addOnDateChangedListener {
                    viewModel.updateEndDate(it)
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys read by startDate and endDate; callers must store LocalDate values under
         * these keys.
         */
        private const val ADD_PERIOD_START_DATE = "com.fenrolor.pdcore.features.period.START_DATE"
        private const val ADD_PERIOD_END_DATE = "com.fenrolor.pdcore.features.period.END_DATE"
    }
}

/*
 * Shows unit pickers for height, weight, temperature, distance and volume, and keeps them in step
 * with the view model's units state in both directions. Each state change is pushed into the
 * pickers. Each picker change is sent to a view model setter, so a new choice comes back to the
 * pickers through the same observer. A fragment argument hides the distance and volume rows along
 * with their dividers.
 */
package com.fenrolor.pdcore.features.measurement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentUnitsBinding
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.picker.MeasurementUnit

internal class UnitsFragment : BaseFragment() {

    internal val viewModel: MeasurementViewModel by viewModel()
    private var _binding: FragmentUnitsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUnitsBinding.inflate(inflater, container, false)
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and the binding is cleared.
        viewModel.unitsState.observe(viewLifecycleOwner) { unitsState ->
            binding.heightPicker.setValue(if (unitsState.lengthMetric) MeasurementUnit.METRIC else MeasurementUnit.IMPERIAL)
            binding.weightPicker.setValue(if (unitsState.massMetric) MeasurementUnit.METRIC else MeasurementUnit.IMPERIAL)
            binding.temperaturePicker.setValue(if (unitsState.temperatureCelsius) MeasurementUnit.METRIC else MeasurementUnit.IMPERIAL)
            // Distance reads the same lengthMetric flag as height, so the two pickers always show
            // the same setting.
            binding.distancePicker.setValue(if (unitsState.lengthMetric) MeasurementUnit.METRIC else MeasurementUnit.IMPERIAL)
            binding.volumePicker.setValue(if (unitsState.volumeMetric) MeasurementUnit.METRIC else MeasurementUnit.IMPERIAL)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarContainer.backIcon.setOnClickListener { onBackClicked(this, it) }
        binding.toolbarContainer.headline.text = getString(R.string.pd_core_units)
        // requireArguments throws if the fragment was started without arguments; a missing key
        // defaults to showing every row.
        val hideDistanceAndVolume = requireArguments().getBoolean(
            getString(R.string.unitsFragmentHideDistanceAndVolumeKey), false
        )
        val visibility = if (hideDistanceAndVolume) View.GONE else View.VISIBLE
        binding.distancePicker.visibility = visibility
        binding.volumePicker.visibility = visibility
        binding.temperaturePickerDivider.visibility = visibility
        binding.distancePickerDivider.visibility = visibility
        binding.heightPicker.onChangeListener = { unit -> viewModel.setLengthAsMetric(unit == MeasurementUnit.METRIC) }
        binding.weightPicker.onChangeListener = { unit -> viewModel.setMassAsMetric(unit == MeasurementUnit.METRIC) }
        binding.temperaturePicker.onChangeListener = { unit -> viewModel.setTemperatureAsCelsius(unit == MeasurementUnit.METRIC) }
        // This also writes the shared length flag, so changing distance moves the height picker
        // through the observer, and the reverse.
        binding.distancePicker.onChangeListener = { unit -> viewModel.setLengthAsMetric(unit == MeasurementUnit.METRIC) }
        binding.volumePicker.onChangeListener = { unit -> viewModel.setVolumeAsMetric(unit == MeasurementUnit.METRIC) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment lives on.
        _binding = null
    }

    companion object {
        @JvmStatic
        fun onBackClicked(fragment: UnitsFragment, view: View) {
            // ViewClickDispatcher also reaches this through its code 1.
            fragment.findNavController().popBackStack()
        }
    }

}

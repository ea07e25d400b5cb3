/*
 * Shows the history list for one measurement kind chosen by the navigation arguments.
 * onViewCreated reads that kind, styles the header and measure button, builds a
 * MeasurementAdapter, attaches the matching delete handler and feeds the adapter from the matching
 * LiveData of MeasurementViewModel. homeViewModel is shared with the host activity and supplies
 * the selected date, and the activity must implement MeasurementNavigator for the measure button
 * to do anything.
 */
package com.fenrolor.pdcore.features.measurement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentMeasurementLogBinding
import com.fenrolor.pdcore.viewmodel.HomeViewModel
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel
import listing.MeasurementAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MeasurementLogFragment : BaseFragment() {

    /**
     * Activity-scoped, so the selected date is the same one the other screens of the host activity
     * see.
     */
    private val homeViewModel by sharedViewModel<HomeViewModel>()
    internal val measurementViewModel by viewModel<MeasurementViewModel>()

    /**
     * Re-parsed from the arguments on each read; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val measurementType: MeasurementType
        get() = MeasurementLogFragmentArgs.fromBundle(requireArguments()).measurementType

    private lateinit var binding: FragmentMeasurementLogBinding

    /**
     * Only Temperature configures the header and button; Weight keeps whatever the layout defines.
     */
    private fun setup(type: MeasurementType) {
        when (type) {
            MeasurementType.Temperature -> {
                binding.logIcon.setImageResource(R.drawable.pdcore_ic_thermometer)
                binding.logIcon.setBackgroundResource(R.drawable.pdcore_bg_thermoemeter)
                binding.logTitle.text = getString(R.string.pd_core_temperature_history)
                binding.buttonMeasure.text = getString(R.string.pd_core_log_temperature)
                binding.buttonMeasure.setOnClickListener {
                    val date = homeViewModel.currentlySelectedDate
                    // The click is silently ignored when no date is selected or the activity is
                    // not a MeasurementNavigator.
                    if (date != null) {
                        (requireActivity() as? MeasurementNavigator)?.navigateToTemperatureEntry(date)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and assigned only here, so touching it before onCreateView throws.
        binding = FragmentMeasurementLogBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type = measurementType
        setup(type)

        val adapter = MeasurementAdapter(type)
        binding.logHistory.adapter = adapter

        // Being an expression, this when must cover every MeasurementType, so adding a type forces
        // a new branch here.
        val itemsLiveData = when (type) {
            MeasurementType.Temperature -> {
                adapter.deleteHandler = DeleteTemperatureHandler(this)
                measurementViewModel.temperatureMeasurements
            }
            MeasurementType.Weight -> {
                adapter.deleteHandler = DeleteWeightHandler(this)
                measurementViewModel.weightMeasurements
            }
        }

        // Tied to viewLifecycleOwner so updates stop when the view is destroyed, even if the
        // fragment lives on.
        itemsLiveData.observe(viewLifecycleOwner) {
            adapter.submitMeasurements(it)
        }
    }
}

/*
 * Shows a date picker preset to today and capped at the current date for ending a pregnancy, with
 * the save button and delete label hidden at first. Changes to the view model's dataState go to a
 * PregnancyEndStateHandler that is given the binding and this fragment.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentEndPregnancyBinding
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class PregnancyEndFragment : BaseFragment() {

    private var _binding: FragmentEndPregnancyBinding? = null
    /**
     * Throws when read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    internal val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEndPregnancyBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.datePicker.setDate(LocalDate.now(), false)
        binding.datePicker.limitToNow = true
        (requireActivity() as? PregnancyActivity)?.updateProgress(20)
        binding.saveButton.visibility = View.GONE
        binding.deleteLabel.visibility = View.GONE
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, which is
        // also when the binding handed to the handler stops being valid.
        viewModel.dataState.observe(viewLifecycleOwner, LiveDataFunctionObserver(PregnancyEndStateHandler(binding, this)))
    }
}

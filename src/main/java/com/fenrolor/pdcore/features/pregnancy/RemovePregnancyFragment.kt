/*
 * Shows a screen for ending a pregnancy, with an end-date picker that cannot go past today and the
 * pregnancy start date taken from the navigation arguments. Save asks the view model to stop the
 * pregnancy with both dates and closes the host activity once that job completes. The delete
 * button instead opens a confirmation dialog that carries the same start date.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyRemoveBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemovePregnancyFragment : BaseFragment() {
    private var _binding: FragmentPregnancyRemoveBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding
        get() = _binding!!

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPregnancyRemoveBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pregnancyActivity = requireActivity() as? PregnancyActivity
        // The soft cast means that under any other host activity the progress update is skipped
        // instead of crashing.
        pregnancyActivity?.updateProgress(70)

        binding.endPregnancyDatePicker.limitToNow = true
        binding.endPregnancyDatePicker.setDate(LocalDate.now(), false)

        // The start date is read once here and captured by both click listeners below.
        val startDate = RemovePregnancyFragmentArgs.fromBundle(requireArguments()).startDate

        binding.buttonDeletePregnancy.setOnClickListener {
            safeNavigateFromNavController(RemovePregnancyFragmentDirections.toDeletePregnancyDialog(startDate))
        }

        binding.buttonSave.setOnClickListener {
            // The activity is finished from the completion callback, so it closes only after the
            // stop job ends; activity may be null by then, and the call is then skipped.
            viewModel.stopPregnancy(startDate, binding.endPregnancyDatePicker.date).invokeOnCompletion {
                activity?.finish()
            }
        }
    }
}

/*
 * Lets the user choose how the pregnancy start will be entered, from a picker built from every
 * PregnancyStartReason with the first one preselected. Pressing Next maps the first selected
 * option back to its reason by ordinal and navigates to the matching date screen through
 * PregnancyStartFragmentDirections.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyStartBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import ui.picker.OptionItem

class PregnancyStartFragment : BaseFragment() {

    private var _binding: FragmentPregnancyStartBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPregnancyStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? PregnancyActivity)?.updateProgress(20)

        // An option's index is its reason's ordinal, and the options keep the enum's declaration
        // order, so the Next handler can compare indexes against ordinals.
        val options = PregnancyStartReason.values().map { OptionItem(it.ordinal, it.stringId) }
        // Preselecting the first option gives selectedOptions an entry before the user touches the
        // picker, which matters because first() in the Next handler throws on an empty list.
        binding.startPregnancyPicker.addOptionsPreselected(options, listOf(options.first()))
        binding.startPregnancyPicker.onChangeListener = PregnancyStartButtonUpdater(binding)

        binding.buttonNext.setOnClickListener {
            // Only the first selected option counts, and an index that matches none of the four
            // reasons listed throws RuntimeException.
            val destination = when (binding.startPregnancyPicker.selectedOptions.first().index) {
                PregnancyStartReason.LAST_PERIOD.ordinal -> PregnancyStartFragmentDirections.showLastPeriodFragment()
                PregnancyStartReason.PUNCTION.ordinal -> PregnancyStartFragmentDirections.showPunctionFragment()
                PregnancyStartReason.EMBRYOTRANSFER.ordinal -> PregnancyStartFragmentDirections.showEmbryoTransferFragment()
                PregnancyStartReason.DUE_DATE.ordinal -> PregnancyStartFragmentDirections.showDueDateFragment()
                else -> throw RuntimeException("No fragment for this option!")
            }
            safeNavigateFromNavController(destination)
        }
    }
}

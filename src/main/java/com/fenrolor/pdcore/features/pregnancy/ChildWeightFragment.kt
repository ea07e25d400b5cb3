/*
 * Lets the user enter a child's weight during the pregnancy flow, or skip it, and then navigates
 * on with the other navigation arguments passed through unchanged. The caption is chosen from the
 * host activity's mode, and the progress indicator is set to 80. The view model's dataState is
 * observed through a ChildWeightStateUpdater built from the binding, the arguments and this
 * fragment. The two click handlers call the companion functions, which build the next
 * destination's arguments. The binding is usable only between onCreateView and onDestroyView.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyChildWeightBinding
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import com.fenrolor.pdcore.utils.poundsToKilograms
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.picker.WeightUnit

class ChildWeightFragment : BaseFragment() {

    /**
     * Backing field for the binding, set in onCreateView and cleared in onDestroyView so the
     * fragment does not hold the view hierarchy once its view is destroyed.
     */
    private var _binding: FragmentPregnancyChildWeightBinding? = null
    /**
     * Throws IllegalStateException if read while no view exists, for example from a callback that
     * runs after onDestroyView.
     */
    internal val binding: FragmentPregnancyChildWeightBinding
        get() = checkNotNull(_binding)

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPregnancyChildWeightBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires the host to be a PregnancyActivity; any other host throws ClassCastException
        // here. Modes not listed leave the caption as it is in the layout.
        when ((requireActivity() as PregnancyActivity).mode) {
            PregnancyActivity.Mode.SETUP, PregnancyActivity.Mode.END ->
                binding.caption.text = getString(R.string.pd_core_baby_weight)
            PregnancyActivity.Mode.PAST ->
                binding.caption.text = getString(R.string.pd_core_child_weight)
            else -> {
            }
        }

        // Throws IllegalArgumentException if startDate, name, birthDate or weight is missing from
        // the fragment's arguments.
        val args = ChildWeightFragmentArgs.fromBundle(requireArguments())

        binding.weightPicker.childWeight = true

        // Tied to viewLifecycleOwner, so updates stop at onDestroyView, when the binding is
        // cleared.
        viewModel.dataState.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(ChildWeightStateUpdater(
                binding,
                args,
                this
            ))
        )

        (requireActivity() as? PregnancyActivity)?.updateProgress(80)

        // Skipping sends NavWeight.default and ignores the picker.
        binding.skipLabel.setOnClickListener {
            navigateNextWithDefaultWeight(this, args, it)
        }

        binding.buttonNext.setOnClickListener {
            navigateNextWithWeight(binding, this, args, it)
        }
    }

    companion object {

        @JvmStatic
        fun navigateNextWithWeight(
            binding: FragmentPregnancyChildWeightBinding,
            fragment: ChildWeightFragment,
            args: ChildWeightFragmentArgs,
            it: View
        ) {
            // getValue() returns the amount as first and the unit as second; the amount is widened
            // to Double before any conversion.
            var weight = binding.weightPicker.getValue().first.toDouble()
            val weightUnit = binding.weightPicker.getValue().second
            // The weight passed on is always in kilograms: KG is kept, LBS is converted, and any
            // other unit throws IllegalStateException through error().
            when (weightUnit) {
                WeightUnit.KG -> {
                    // Already in kilograms
                }
                WeightUnit.LBS -> {
                    weight = poundsToKilograms(weight)
                }
                else -> error("Must be Weight unit type!")
            }
            // Only the weight is replaced; startDate, name, birthDate and editPregnancy come from
            // the incoming args.
            fragment.safeNavigateFromNavController(
                ChildWeightFragmentDirections.toNext(
                    args.startDate, args.name, args.birthDate, NavWeight(weight), args.editPregnancy
                )
            )
        }

        @JvmStatic
        fun navigateNextWithDefaultWeight(
            fragment: ChildWeightFragment,
            args: ChildWeightFragmentArgs,
            it: View
        ) {
            fragment.safeNavigateFromNavController(
                ChildWeightFragmentDirections.toNext(
                    args.startDate, args.name, args.birthDate, NavWeight.default, args.editPregnancy
                )
            )
        }
    }
}

/*
 * Collects the complications of a vaginal birth and saves the pregnancy record through the view
 * model. Picker options come from BirthComplication, each indexed by its ordinal, and on Next the
 * selected indices are mapped back to PregnancySymptom values. Skip saves with no delivery type
 * and no symptoms, while Next saves as DeliveryType.VAGINAL. Whether a start date is present in
 * the arguments decides between updating an existing pregnancy and saving a previous one. The view
 * model's data state is observed for the lifetime of the view.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyDeliveryBinding
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.PregnancySymptom
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.picker.OptionItem

class DeliveryVaginalBirthFragment : BaseFragment() {

    private val viewModel by viewModel<ReproductiveHealthViewModel>()

    private var _binding: FragmentPregnancyDeliveryBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    internal val binding get() = _binding!!

    internal var options: MutableList<OptionItem> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPregnancyDeliveryBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Populate option list
        options = BirthComplication.values()
            .map { OptionItem(it.ordinal, it.stringId) }
            .toMutableList()

        // A start date in the arguments means an existing pregnancy, so the button reads
        // "continue" instead of "save".
        binding.buttonNext.text = when (existingPregnancy()) {
            true -> getString(R.string.pd_core_general_continue)
            false -> getString(R.string.pd_core_save)
        }

        binding.deliveryPicker.allowMultiple = true
        binding.skipLabel.visibility = View.VISIBLE
        binding.caption.text = getString(R.string.pd_core_did_you_experience_any_of_following)

        val activity = requireActivity()
        if (activity is PregnancyActivity) {
            // The progress bar is only updated when the host is PregnancyActivity.
            activity.updateProgress(90)
        }

        val args = DeliveryFragmentArgs.fromBundle(requireArguments())

        // A weight of zero or below becomes null, so it is sent as if no weight were given.
        val motherWeight = args.weight?.value?.toDouble()?.takeIf { value -> value > 0.0 }

        binding.skipLabel.setOnClickListener {
            onSaveClicked(
                args.name,
                args.startDate,
                args.birthDate,
                motherWeight,
                deliveryType = null,
                symptoms = null,
            )
        }
        binding.buttonNext.setOnClickListener {
            val selectedOptions = binding.deliveryPicker.selectedOptions
                .map { it.index }

            // Each matched complication adds one symptom in a fixed order, so selecting tears and
            // episiotomy always yields [EPISIOTOMY, PERINEAL_TEARS].
            val pregnancyOptions = mutableListOf<PregnancySymptom>()

            if (selectedOptions.contains(BirthComplication.EPISIOTOMY.ordinal)) {
                pregnancyOptions.add(PregnancySymptom.EPISIOTOMY)
            }

            if (selectedOptions.contains(BirthComplication.PERINEAL_TEARS.ordinal)) {
                pregnancyOptions.add(PregnancySymptom.PERINEAL_TEARS)
            }

            if (selectedOptions.contains(BirthComplication.INJURY_OF_BIRTH_CANAL.ordinal)) {
                pregnancyOptions.add(PregnancySymptom.BIRTH_CANAL_INJURY)
            }

            onSaveClicked(
                args.name,
                args.startDate,
                args.birthDate,
                motherWeight,
                deliveryType = DeliveryType.VAGINAL,
                symptoms = if (pregnancyOptions.isEmpty()) {
                    null
                } else {
                    pregnancyOptions
                },
            )
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        val args = DeliveryVaginalBirthFragmentArgs.fromBundle(requireArguments())
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.dataState.observe(viewLifecycleOwner, LiveDataFunctionObserver(PregnancyDataStateObserver(args, this)))
    }

    private fun onSaveClicked(
        name: String?,
        startDate: LocalDate?,
        birthDate: LocalDate?,
        motherWeight: Double?,
        deliveryType: DeliveryType?,
        symptoms: List<PregnancySymptom>?,
    ) {
        // If a start date is present, the existing pregnancy is updated and the completion handler
        // receives all the same values. Otherwise a previous pregnancy is saved, and its LiveData
        // result is observed.
        if (startDate != null) {
            viewModel.updatePregnancy(startDate, birthDate, name, motherWeight, deliveryType, symptoms)
                .invokeOnCompletion(SaveErrorHandler(this, birthDate, motherWeight, name, deliveryType, symptoms, startDate))
        } else {
            if (birthDate == null) {
                // Saving a previous pregnancy needs a birth date, so a missing one throws here.
                throw IllegalStateException("Birth date had to be set!")
            }
            viewModel.savePreviousPregnancy(name, birthDate, motherWeight, deliveryType, symptoms)
                .observe(viewLifecycleOwner, LiveDataFunctionObserver(
                    PregnancyResultHandler2(this, name, birthDate, motherWeight, deliveryType, symptoms)
                ))
        }
    }

    internal fun displayError(error: String) {
        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
    }

    private fun existingPregnancy(): Boolean {
        // Reads the start date again from the arguments on each call and does not cache it.
        return DeliveryFragmentArgs.fromBundle(requireArguments()).startDate != null
    }
}

/*
 * Drives the delivery-type step of the pregnancy flow. It lists the BirthType values as picker
 * options and reacts to the chosen type in one of two ways. A vaginal birth opens a detail screen.
 * A cesarean delivery, or a skip, saves through ReproductiveHealthViewModel and hands the outcome
 * to handler objects that receive this fragment. When the pregnancy is being edited, toNext
 * returns data to PregnancyActivity instead of navigating. The binding exists only between
 * onCreateView and onDestroyView, so the observers are tied to the view lifecycle.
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
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.picker.OptionItem

internal class DeliveryFragment : BaseFragment() {

    private var _binding: FragmentPregnancyDeliveryBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    internal val binding: FragmentPregnancyDeliveryBinding get() = _binding!!

    private val viewModel by viewModel<ReproductiveHealthViewModel>()

    /**
     * Each option's index is its BirthType ordinal, which the next-button listener matches the
     * selection against.
     */
    internal var options: MutableList<OptionItem> = mutableListOf()

    internal fun displayError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun observeViewModel(args: DeliveryFragmentArgs) {
        // Passes the handler the binding of the view that exists now.
        val binding = binding
        viewModel.dataState.observe(
            viewLifecycleOwner,
            LiveDataFunctionObserver(
                DeliveryStateHandler(
                    args,
                    this,
                    binding
                )
            )
        )
    }

    private fun onSaveClicked(
        name: String?,
        startDate: LocalDate?,
        birthDate: LocalDate?,
        weight: Double?,
        deliveryType: DeliveryType?,
    ) {
        // A start date means an existing pregnancy is updated. Without one, the record is saved as
        // a previous pregnancy, which needs a birth date; checkNotNull throws
        // IllegalStateException if it is missing.
        if (startDate != null) {
            val saveBirthDateUpdate =
                viewModel.updatePregnancy(startDate, birthDate, name, weight, deliveryType, null)
            // The handler runs once the job ends, whether it completes, fails or is cancelled.
            saveBirthDateUpdate.invokeOnCompletion(
                ToNextErrorHandler(
                    this,
                    name,
                    startDate,
                    birthDate,
                    weight,
                    deliveryType
                )
            )
        } else {
            val birthDateNonNull =
                checkNotNull(birthDate) { "Birth date had to be set!" }
            onSaveClickedWithBirthDate(
                name,
                birthDateNonNull,
                weight,
                deliveryType
            )
        }
    }

    private fun onSaveClickedWithBirthDate(
        name: String?,
        birthDate: LocalDate,
        weight: Double?,
        deliveryType: DeliveryType?,
    ) {
        val update =
            viewModel.savePreviousPregnancy(name, birthDate, weight, deliveryType, null)
        // Observing with viewLifecycleOwner stops result delivery once the view is destroyed.
        update.observe(
            viewLifecycleOwner, LiveDataFunctionObserver(
                PregnancyResultHandler(
                    this,
                    name,
                    birthDate,
                    weight,
                    deliveryType
                )
            )
        )
    }

    internal fun toNext(
        name: String?,
        startDate: LocalDate,
        birthDate: LocalDate?,
        weight: Double?,
        deliveryType: DeliveryType?,
    ) {
        // Editing finishes the activity with the collected data; otherwise the flow moves on to
        // the next screen.
        val editPregnancy = DeliveryFragmentArgs.fromBundle(requireArguments()).editPregnancy
        if (editPregnancy) {
            val birthDateNonNull = birthDate
                ?: throw IllegalStateException("Birth date had to be set!")
            // If weight equals NavWeight.default.value, null is sent; otherwise the weight from
            // the arguments is sent, not the weight parameter.
            val args = DeliveryFragmentArgs.fromBundle(requireArguments())
            (requireActivity() as PregnancyActivity).transformToResultDataAndFinish(
                name,
                birthDateNonNull,
                weight = if (weight != NavWeight.default.value) args.weight?.value else null,
                deliveryType = deliveryType,
                null
            )
        } else if (!editPregnancy) {
            // Wraps the nullable weight in NavWeight for the navigation arguments.
            safeNavigateFromNavController(
                DeliveryFragmentDirections.toNext(startDate, name, birthDate, NavWeight(weight))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Uses an inflater from the context rather than the one passed in.
        _binding = FragmentPregnancyDeliveryBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Rebuilt on each view creation, in BirthType declaration order.
            options = BirthType.values().map { birthType ->
                OptionItem(
                    birthType.ordinal,
                    birthType.stringId
                )
            }.toMutableList()
            // Sets the progress to 90 only if the host is a PregnancyActivity; any other host is
            // ignored.
            skipLabel.visibility = View.VISIBLE
            caption.text = getString(R.string.pd_core_type_of_delivery)
            buttonNext.text = getString(R.string.pd_core_save)
            (requireActivity() as? PregnancyActivity)?.updateProgress(90)
            val args = DeliveryFragmentArgs.fromBundle(requireArguments())
            observeViewModel(args)
            // A missing, zero or negative weight becomes null, so a weight of 0 is saved as no
            // weight.
            val weight = args.weight?.value?.toDouble()?.takeIf { it > 0.0 }
            // Skipping saves the pregnancy without a delivery type
            skipLabel.setOnClickListener {
                onSaveClicked(args.name, args.startDate, args.birthDate, weight, null)
            }
            buttonNext.setOnClickListener {
                // Only the first selected option counts; null when nothing is selected.
                val birthType = deliveryPicker.selectedOptions
                    .firstOrNull()
                    ?.index
                // Any BirthType other than these two maps to null and is treated like no
                // selection.
                val type = when (birthType) {
                    BirthType.VAGINAL_BIRTH.ordinal -> DeliveryType.VAGINAL
                    BirthType.CESAREAN_SECTION.ordinal -> DeliveryType.CESAREAN_SECTION
                    else -> null
                }
                when (type) {
                    DeliveryType.VAGINAL -> {
                        // Forwards the original arguments unchanged, including the unconverted
                        // weight and the edit flag.
                        this@DeliveryFragment.safeNavigateFromNavController(
                            DeliveryFragmentDirections.toDeliveryVaginalBirthFragment(
                                startDate = args.startDate,
                                name = args.name,
                                birthDate = args.birthDate,
                                weight = args.weight,
                                editPregnancy = args.editPregnancy
                            )
                        )
                    }
                    // With no usable selection, the button does nothing.
                    null -> {}
                    else -> {
                        // A cesarean delivery has no detail screen, so it is saved immediately
                        // with the converted weight.
                        onSaveClicked(args.name, args.startDate, args.birthDate, weight, type)
                    }
                }
            }
        }
    }
}

/*
 * Final confirmation screen for deleting reproductive health data. The continue button is enabled
 * only when the typed text matches a string resource. Pressing it reads the chosen option names
 * from the navigation arguments, records an analytics source and asks the view model to delete.
 * The view model's delete status is passed to DeleteStatusRenderer for the life of the view.
 */
package com.fenrolor.pdcore.features.delete

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.databinding.FragmentReproductiveHealthDeleteDataConfirmBinding
import com.fenrolor.pdcore.utils.hideKeyboard
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteDataConfirmationFragment : BaseFragment() {

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    private var _binding: FragmentReproductiveHealthDeleteDataConfirmBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    internal val binding get() = _binding!!

    internal var dataDeletedSource: PeriodCoreAnalyticsProxy.Companion.DeleteDataSource? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentReproductiveHealthDeleteDataConfirmBinding.inflate(
            LayoutInflater.from(context),
            container,
            false,
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInitialView()

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.getDeleteStatus().observe(viewLifecycleOwner, DeleteStatusRenderer(this))
        binding.deleteInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing to do here
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Nothing to do here
                }

                override fun afterTextChanged(s: Editable?) {
                    // Uses an exact, case-sensitive comparison, so any extra space or change of
                    // case keeps the button disabled.
                    binding.continueButton.isEnabled = binding.deleteInput.text.toString() == getString(R.string.pd_core_delete_hint)
                }
            },
        )

        // The watcher is added after setupInitialView clears the input, so that clearing never set
        // the button's state.
        binding.continueButton.isEnabled = false
        binding.continueButton.setOnClickListener {
            it.hideKeyboard()

            // DeleteOption.valueOf throws IllegalArgumentException for any name that is not a
            // constant of the enum.
            val options =
                DeleteDataConfirmationFragmentArgs.fromBundle(requireArguments()).selectedOptions.map { item ->
                    DeleteOption.valueOf(item)
                }

            // The first match wins. With CYCLE and PREGNANCY the source is CYCLES, and with none
            // of the four it stays null.
            dataDeletedSource = when {
                options.contains(DeleteOption.ALL) -> PeriodCoreAnalyticsProxy.Companion.DeleteDataSource.ALL_DATA
                options.contains(DeleteOption.CYCLE) -> PeriodCoreAnalyticsProxy.Companion.DeleteDataSource.CYCLES
                options.contains(DeleteOption.PREGNANCY) -> PeriodCoreAnalyticsProxy.Companion.DeleteDataSource.PREGNANCIES
                options.contains(DeleteOption.NOTE_EVENTS) -> PeriodCoreAnalyticsProxy.Companion.DeleteDataSource.EVENTS
                else -> null
            }

            // ALL takes precedence, and any other selected options are not passed on.
            if (options.contains(DeleteOption.ALL)) {
                viewModel.deleteAll()
            } else {
                viewModel.deleteData(
                    options.contains(DeleteOption.CYCLE),
                    options.contains(DeleteOption.PREGNANCY),
                    options.contains(DeleteOption.NOTE_EVENTS),
                )
            }
        }
    }

    /**
     * Resets the form: the input field, sub caption and button are shown, the progress indicator
     * is hidden and the input is emptied.
     */
    private fun setupInitialView() {
        binding.deleteInput.isVisible = true
        binding.subCaption.isVisible = true
        binding.continueButton.isVisible = true
        binding.progress.isGone = true
        binding.deleteInput.text.clear()
        binding.caution.text = getString(R.string.pd_core_delete_data_caution)
    }
}

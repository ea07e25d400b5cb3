/*
 * Shows a single name field whose caption and hint follow the host activity's mode, then passes
 * the entered name, or null when skipped, to the next step along with the dates and edit flag it
 * received. Arguments are parsed once in onViewCreated and reused by both click listeners. When a
 * start date is present, the pregnancy for that date is also observed with a ChildNameHandler. The
 * view binding exists only between onCreateView and onDestroyView, so all view work happens inside
 * that window.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyNameBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NameFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment holds no views after they are destroyed, even
     * though the fragment instance itself may outlive them.
     */
    private var _binding: FragmentPregnancyNameBinding? = null

    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView.
     */
    internal val binding get() = _binding!!

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPregnancyNameBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.skipLabel.visibility = View.VISIBLE

        val fragmentArgs = NameFragmentArgs.fromBundle(requireArguments())
        // Without a start date nothing is observed; the observer is bound to the view lifecycle,
        // so it stops when the binding is cleared.
        fragmentArgs.startDate?.let { startDate ->
            viewModel.getPregnancy(startDate).observe(viewLifecycleOwner, ChildNameHandler(this))
        }

        // Caption and hint
        (requireActivity() as PregnancyActivity).mode.let { mode ->
            val captionString = when  (mode) {
                PregnancyActivity.Mode.PAST -> R.string.pd_core_child_name
                PregnancyActivity.Mode.SETUP, PregnancyActivity.Mode.END -> R.string.pd_core_baby_name
                else -> null
            }
            captionString?.let { binding.caption.text = getString(it) }

            val hintString = when  (mode) {
                PregnancyActivity.Mode.PAST -> R.string.pd_core_input_child_name
                PregnancyActivity.Mode.SETUP, PregnancyActivity.Mode.END -> R.string.pd_core_input_baby_name
                else -> null
            }
            hintString?.let { binding.nameInput.hint = getString(it) }
        }

        with(binding) {
            // Skip button
            skipLabel.setOnClickListener {
                val childName = null
                val directions = NameFragmentDirections.toNext(
                    startDate = fragmentArgs.startDate,
                    name = childName,
                    birthDate = fragmentArgs.birthDate,
                    weight = null,
                    editPregnancy = fragmentArgs.editPregnancy
                )
                safeNavigateFromNavController(directions)
            }

            // Next button
            buttonNext.setOnClickListener {
                val childName = nameInput.text.toString()

                // Whitespace-only input such as "  " is rejected, but accepted text is passed on
                // untrimmed.
                if (childName.isBlank()) {
                    val message = getString(R.string.pd_core_pregnancy_error_message_child_name_empty)
                    displayError(message)
                } else {
                    val directions = NameFragmentDirections.toNext(
                        startDate = fragmentArgs.startDate,
                        name = childName,
                        birthDate = fragmentArgs.birthDate,
                        weight = null,
                        editPregnancy = fragmentArgs.editPregnancy
                    )
                    safeNavigateFromNavController(directions)
                }
            }
        }
    }

    private fun displayError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Lets the user either decline or continue, and forwards the birth and start dates it received as
 * arguments to the next screen. Declining navigates through noThanks with a null third argument
 * and NavWeight.default. Continuing navigates through toNext with only the two dates.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancySharingStartBinding
import com.fenrolor.pdcore.features.pregnancy.model.NavWeight
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

class SharingStartFragment : BaseFragment() {
    private var _binding: FragmentPregnancySharingStartBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access after onDestroyView throws
     * because _binding is cleared there.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPregnancySharingStartBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are parsed once per view creation and captured by both listeners, so both
        // paths forward the same dates.
        val args = SharingStartFragmentArgs.fromBundle(requireArguments())

        binding.noThanksLabel.setOnClickListener {
            // The null and NavWeight.default fill the two extra arguments that the decline route
            // takes and the continue route does not.
            safeNavigateFromNavController(
                SharingStartFragmentDirections.noThanks(
                    args.birthDate,
                    args.startDate,
                    null,
                    NavWeight.default,
                )
            )
        }

        binding.continueButton.setOnClickListener {
            safeNavigateFromNavController(
                SharingStartFragmentDirections.toNext(
                    args.birthDate,
                    args.startDate,
                )
            )
        }
    }
}

/*
 * Shows the congratulations screen and loads the pregnancy that matches the start date in its
 * arguments. The observed result goes to PregnancyLoadedHandler for as long as the view exists.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyCongratulationsBinding
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CongratulationsFragment : BaseFragment() {
    private var _binding: FragmentPregnancyCongratulationsBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, since the backing field is only
     * set between those two calls.
     */
    internal val binding get() = _binding!!
    private val viewModel: ReproductiveHealthViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentPregnancyCongratulationsBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start date is parsed with SharingStartFragmentArgs, and requireArguments throws if
        // the fragment was created without arguments.
        val startDate = SharingStartFragmentArgs.fromBundle(requireArguments()).startDate

        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends together
        // with the binding.
        viewModel.getPregnancy(startDate)
            .observe(viewLifecycleOwner, PregnancyLoadedHandler(this))
    }
}

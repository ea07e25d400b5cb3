/*
 * Shows the four deletion options in a list with dividers between the rows. It then reacts to the
 * adapter's selection by enabling the delete button and wiring it to navigation. The binding
 * exists only between onCreateView and onDestroyView. The selection observer is registered with
 * viewLifecycleOwner, so it stops receiving updates when the view is destroyed and never reaches
 * the cleared binding.
 */
package com.fenrolor.pdcore.features.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentReproductiveHealthDeleteDataBinding

internal class DeleteDataFragment : BaseFragment() {
    private var _binding: FragmentReproductiveHealthDeleteDataBinding? = null

    /**
     * Throws a NullPointerException if it is read outside the view's lifetime, for example from a
     * callback that runs after onDestroyView.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReproductiveHealthDeleteDataBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the view hierarchy, because the fragment can outlive its view,
        // for example while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list order is the display order, and each pair links an option to its label.
        val adapter =
            DeleteDataAdapter(
                listOf(
                    DeleteOption.ALL to getString(R.string.pd_core_all_cycle_information),
                    DeleteOption.CYCLE to getString(R.string.pd_core_all_cycle_data),
                    DeleteOption.PREGNANCY to getString(R.string.pd_core_all_pregnancy_data),
                    DeleteOption.NOTE_EVENTS to getString(R.string.pd_core_notes)
                )
            )
        binding.list.adapter = adapter
        binding.list.addItemDecoration(DeleteOptionsDividerDecoration(requireContext()))
        adapter.selected
            .observe(
                viewLifecycleOwner,
                DeleteOptionsSelectionListener(this)
            )
    }
}

/*
 * Shows a dialog-styled screen that lists five premium benefits, each drawn with the same item
 * layout. onCreateView inflates the view binding and keeps it in binding. onViewCreated then wires
 * the two dismiss controls to pop the navigation back stack. It also fills each benefit row with
 * its title string, a description passed through setBoldSpan, and its own icon tint color. All
 * content comes from string and color resources, and the fragment reads no arguments.
 */
package com.fenrolor.pdcore.features.subscription

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.base.DialogBaseFragment
import com.fenrolor.pdcore.databinding.FragmentWhyPremiumBinding
import com.fenrolor.pdcore.utils.setBoldSpan

class PremiumExplainedFragment : DialogBaseFragment() {

    /**
     * Gives the dialog this fragment creates the dialog style from ResourceIds.
     */
    override fun getTheme() = ResourceIds.style.FragmentDialogStyle

    /**
     * Set in onCreateView. Reading it before that throws, so onViewCreated relies on onCreateView
     * having run first.
     */
    lateinit var binding: FragmentWhyPremiumBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates from the fragment's context instead of the supplied inflater, and does not
        // attach, because the framework adds the returned root itself.
        binding = FragmentWhyPremiumBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close icon and the continue button share one handler, so both leave the screen the
        // same way, by popping the back stack.
        listOf(
            binding.closeIcon,
            binding.continueButton,
        ).forEach {
            it.setOnClickListener { findNavController().popBackStack() }
        }

        // Each container reuses the same item layout with itemTitle, itemDescription and itemIcon.
        // The five blocks differ only in the numbered string pair and the tint color.
        binding.cycleAnalysisContainer.apply {
            itemTitle.text = getString(ResourceIds.string.pd_core_why_premium_item_title_1)
            itemDescription.text =
                getString(ResourceIds.string.pd_core_why_premium_item_description_1).setBoldSpan()
            // A single-color ColorStateList gives the icon that color in every view state.
            itemIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ResourceIds.color.pdcore_pink))
        }

        binding.pdfReportContainer.apply {
            itemTitle.text = getString(ResourceIds.string.pd_core_why_premium_item_title_2)
            itemDescription.text =
                getString(ResourceIds.string.pd_core_why_premium_item_description_2).setBoldSpan()
            itemIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ResourceIds.color.pdcore_ovulation))
        }

        binding.premiumInsightsContainer.apply {
            itemTitle.text = getString(ResourceIds.string.pd_core_why_premium_item_title_3)
            itemDescription.text =
                getString(ResourceIds.string.pd_core_why_premium_item_description_3).setBoldSpan()
            itemIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ResourceIds.color.pdcore_yellow))
        }

        binding.betterPredictionsContainer.apply {
            itemTitle.text = getString(ResourceIds.string.pd_core_why_premium_item_title_4)
            itemDescription.text =
                getString(ResourceIds.string.pd_core_why_premium_item_description_4).setBoldSpan()
            itemIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ResourceIds.color.pdcore_blue))
        }

        binding.supportLibraryContainer.apply {
            itemTitle.text = getString(ResourceIds.string.pd_core_why_premium_item_title_5)
            itemDescription.text =
                getString(ResourceIds.string.pd_core_why_premium_item_description_5).setBoldSpan()
            itemIcon.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ResourceIds.color.pdcore_luteal))
        }
    }
}

/*
 * Asks which other apps the user has used, through a multi-choice picker backed by the shared view
 * model. It sets the step number for the graph type. It fills the picker with every OtherApps
 * entry and the stored selections, and attaches a callback that is given both the fragment and the
 * picker. Next and Skip lead to the same screen, and only Skip clears the stored answer first.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.OtherApps
import com.fenrolor.onboarding.databinding.FragmentOtherAppsBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class OtherAppsFragment : OnboardingSimpleBaseFragment(R.layout.fragment_other_apps) {

    /**
     * Internal rather than private, so other classes in this module can read it.
     */
    internal val binding: FragmentOtherAppsBinding by FragmentViewBindingDelegate(FragmentOtherAppsBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (sharedViewModel.graphType) {
            GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 13
            GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 22
            GraphType.TRACK_PREGNANCY -> sharedViewModel.currentStep = 9
            GraphType.CONTENT -> sharedViewModel.currentStep = 4
        }
        initGUI()
        setClickListeners()
    }

    private fun initGUI() {
        binding.opOtherApps.apply {
            // Option ids are enum ordinals in both lists, so stored choices match their options.
            // Reordering OtherApps changes these ids.
            addOptionsPreselected(
                values = OtherApps.values().map { OptionItem(it.ordinal, it.stringId) },
                preselected = sharedViewModel.otherapps.map { OptionItem(it.ordinal, it.stringId) }
            )
            // The ordinal of NONE is handed to the picker as its exclusive id.
            exclusiveId = OtherApps.NONE.ordinal
            onChangeListener =
                OtherAppsPickerCallback(
                    this@OtherAppsFragment,
                    binding.opOtherApps
                )
            
        }
    }


    private fun setClickListeners() {
        binding.btnNext.setOnClickListener {
            safeNavigateFromNavController(
                OtherAppsFragmentDirections.actionOtherAppsFragmentToEncryptionPromoFragment()
            )
        }
        binding.btnSkip.setOnClickListener {
            sharedViewModel.otherapps = emptyList()
            safeNavigateFromNavController(
                OtherAppsFragmentDirections.actionOtherAppsFragmentToEncryptionPromoFragment()
            )
        }
    }

}

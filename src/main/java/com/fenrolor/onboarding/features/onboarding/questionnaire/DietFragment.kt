/*
 * Asks about diet in FULL onboarding and otherwise forwards straight to the encryption promo
 * screen. For FULL it first records a currentStep on sharedViewModel that depends on graphType,
 * then fills the picker with every Diet value, ordinal as id and stringId as label, and hands
 * changes to DietPickerCallback. Any graph type outside the four listed leaves currentStep
 * unchanged.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.Diet
import com.fenrolor.onboarding.databinding.FragmentDietBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class DietFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_diet) {
    private val binding by FragmentViewBindingDelegate(FragmentDietBinding::class.java, this)

    private fun initGUI() {

        val options = Diet.entries.map {
            OptionItem(it.ordinal, it.stringId)
        }
        binding.opDiet.apply {
            addOptionsPreselected(options)
            onChangeListener = DietPickerCallback(this, this@DietFragment)
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (sharedViewModel.onboardingVariant) {
            OnboardingVariant.FULL -> {
                when (sharedViewModel.graphType) {
                    // The diet screen sits at a different position in each graph's sequence: step
                    // 12 when tracking a cycle, but step 3 in the content graph.
                    GraphType.TRACK_CYCLE -> sharedViewModel.currentStep = 12
                    GraphType.BECOME_PREGNANT -> sharedViewModel.currentStep = 21
                    GraphType.TRACK_PREGNANCY -> sharedViewModel.currentStep = 8
                    GraphType.CONTENT -> sharedViewModel.currentStep = 3
                    else -> {}
                }
                initGUI()
            }

            else -> {
                safeNavigateFromNavController(DietFragmentDirections.actionDietFragmentToEncryptionPromoFragment())
            }
        }
    }
}

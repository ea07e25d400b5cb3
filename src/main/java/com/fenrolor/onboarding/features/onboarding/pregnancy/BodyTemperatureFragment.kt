/*
 * Onboarding step 8 shows a picker of every VariedAnswer value under the customizing-app toolbar
 * title and hands selections to BodyTemperatureSelectedListener. Picker ids are enum ordinals.
 * Only the Skip button is wired here; it clears the basal-temperature answer and moves to the
 * pregnancy-chances screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.VariedAnswer
import com.fenrolor.onboarding.databinding.FragmentBodyTemperatureBinding
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class BodyTemperatureFragment :
    OnboardingSimpleBaseFragment(
        layout = R.layout.fragment_body_temperature,
        toolbarTitle = R.string.ob_toolbar_title_customizing_app
    ) {
    private val binding by FragmentViewBindingDelegate(FragmentBodyTemperatureBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 8
        initGUI()
        setClickListeners()
    }

    private fun initGUI() {
        with(binding) {
            opBodyTemperature.apply {
                // Unlike the assisted-conception screen, no preselected list is passed here.
                addOptionsPreselected(
                    VariedAnswer.values().map {
                        OptionItem(it.ordinal, it.stringId)
                    }
                )

                // This listener receives the picker first and the fragment second, the reverse of
                // the order used by the assisted-conception screen's listener.
                onChangeListener = BodyTemperatureSelectedListener(this, this@BodyTemperatureFragment)
            }
        }
    }

    private fun setClickListeners() = with(binding) {
        btnSkip.setOnClickListener {
            // null marks the question as unanswered, as opposed to any VariedAnswer value.
            sharedViewModel.userMeasuresBasalBodyTemperature = null
            safeNavigateFromNavController(
                BodyTemperatureFragmentDirections.actionBodyTemperatureFragmentToPregnancyChancesFragment()
            )
        }
    }
}

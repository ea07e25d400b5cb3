/*
 * Last intro step: it stores a birth year from a picker in the shared view model and finishes the
 * intro when Next is pressed. Outside the full intro it stores 0 as the year and completes at
 * once, without wiring any input.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.IntroSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentBirthdayBinding
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class BirthdayFragment : IntroSimpleBaseFragment(R.layout.fragment_birthday) {

    private val binding: FragmentBirthdayBinding by FragmentViewBindingDelegate(FragmentBirthdayBinding::class.java, this)

    private fun initGUI() {
        binding.root.visible()
        // Copying the picker's current value first means a user who never moves the picker still
        // has a year stored.
        sharedViewModel.birthYear = binding.yearPicker.value
        binding.yearPicker.onChangeListener = { year ->
            sharedViewModel.birthYear = year
        }
        binding.btnNext.setOnClickListener {
            sharedViewModel.introCompleted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sharedViewModel.isFullIntro()) {
            initGUI()
        } else {
            // 0 is stored in place of a picked year on this path, before completing the intro.
            sharedViewModel.birthYear = 0
            sharedViewModel.introCompleted()
        }
    }
}

/*
 * Lets the user pick how the pregnancy due date will be worked out, from the DueDateType values,
 * as the first step of the pregnancy-tracking flow. The screen has no button of its own, so
 * initGUI fills the picker and installs DueDateTypePickListener as its only handler. onBackPressed
 * closes the activity with a failure result when this is the graph's entry screen.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.DueDateType
import com.fenrolor.onboarding.databinding.FragmentDueDateBinding
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import ui.picker.OptionItem

class DueDateFragment : OnboardingSimpleBaseFragment(
    layout = R.layout.fragment_due_date,
    toolbarTitle = R.string.ob_toolbar_title_pregnancy_tracking
)
{

    private val binding by FragmentViewBindingDelegate(FragmentDueDateBinding::class.java, this)

    private fun initGUI(){
        with(binding){
            // Each option's id is the enum ordinal, tying the picker's ids to DueDateType's
            // declaration order.
            DueDateType.values().map { OptionItem(it.ordinal, it.stringId) }.apply { opDueDate.addOptionsPreselected(this) }
            opDueDate.onChangeListener = DueDateTypePickListener(opDueDate, this@DueDateFragment)
        }
    }

    override fun onBackPressed() {
        // On the entry screen of this graph, back closes the whole activity
        if (sharedViewModel.graphType == GraphType.TRACK_PREGNANCY) {
            requireActivity().setResult(OnboardingActivity.RESULT_CODE_FAILURE)
            requireActivity().finish()
        } else {
            super.onBackPressed()

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedViewModel.currentStep = 1
        initGUI()
    }
}

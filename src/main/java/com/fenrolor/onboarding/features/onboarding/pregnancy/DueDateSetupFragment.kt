/*
 * Second step of pregnancy setup: shows a date picker whose header, allowed range and default date
 * depend on the DueDateType passed in the arguments, then turns the picked date into a pregnancy
 * start date and due date. initGUI configures the picker and, for embryo transfer only, the
 * embryo-age radio pair. onNextClick later reads the same args and picker and writes datePicked,
 * pregnancyStartDate and pregnancyDueDate into sharedViewModel before navigating on. For every
 * type handled, the due date is the start date plus 40 weeks.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.DueDateType
import com.fenrolor.onboarding.databinding.FragmentDueDateSetupBinding
import com.fenrolor.onboarding.utils.extensions.gone
import com.fenrolor.onboarding.utils.extensions.visible
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import org.joda.time.LocalDate

class DueDateSetupFragment : OnboardingSimpleBaseFragment(
    layout = R.layout.fragment_due_date_setup,
    toolbarTitle = R.string.ob_toolbar_title_pregnancy_tracking
)
{
    private val binding by FragmentViewBindingDelegate(FragmentDueDateSetupBinding::class.java, this)

    /**
     * Read lazily because arguments can only be fetched once the fragment is attached;
     * requireArguments throws if none were supplied.
     */
    private val args: DueDateSetupFragmentArgs by lazy { DueDateSetupFragmentArgs.fromBundle(requireArguments()) }

    private fun initGUI(){
        with(binding){

            // Hidden by default; only the embryo-transfer branch makes it visible again.
            layoutEmbryoAge.gone()
            // Captured once so every bound in a branch is computed from the same day.
            val today = LocalDate.now()

            when(args.dueDateType){
                DueDateType.BY_LAST_PERIOD -> {
                    tvHeader.text = getString(R.string.ob_due_date_last_period_header)
                    with(datePicker){
                        minValue = today.minusDays(266)
                        maxValue = today
                        setDate(LocalDate().minusDays(38), false)
                    }
                }
                DueDateType.I_KNOW_DUE_DATE -> {
                    tvHeader.text = getString(R.string.ob_due_date_exact_header)
                    with(datePicker){
                        minValue = today
                        maxValue = today.plusDays(280)
                        // The default is today minus 38 days plus 280 days, that is 242 days
                        // ahead, which falls inside the allowed range of today to today plus 280
                        // days.
                        setDate(LocalDate().minusDays(38).plusWeeks(40), false)
                    }
                }
                DueDateType.BY_DATE_OF_PUNCTION -> {
                    tvHeader.text = getString(R.string.ob_due_date_punction_header)
                    with(datePicker){
                        minValue = today.minusDays(266)
                        maxValue = today
                        setDate(LocalDate().minusDays(19), false)
                    }
                }
                DueDateType.BY_DATE_OF_EMBRYO_TRANSFER -> {
                    tvHeader.text = getString(R.string.ob_due_date_embryo_header)
                    with(datePicker){
                        minValue = today.minusDays(266)
                        maxValue = today
                        setDate(LocalDate().minusDays(14), false)
                    }
                    // Set before either radio is touched, so onNextClick's embryoAge!! has a value
                    // even if the user never changes the choice.
                    sharedViewModel.embryoAge = 3
                    rbEmbryoAgeLeft.setOnCheckedChangeListener { button, isChecked ->
                        onEmbryoAgeThreeChecked(this, this@DueDateSetupFragment, button, isChecked)
                    }
                    rbEmbryoAgeRight.setOnCheckedChangeListener { button, isChecked ->
                        onEmbryoAgeFiveChecked(this, this@DueDateSetupFragment, button, isChecked)
                    }
                    layoutEmbryoAge.visible()
                }
                else -> {}
            }
            btnNext.visible(R.anim.btn_slide_in)
        }
    }

    private fun setClickListeners(){
        with(binding){
            btnNext.setOnClickListener { view ->
                onNextClick(this@DueDateSetupFragment, view)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 2
        initGUI()
        setClickListeners()
    }

    companion object {
        private fun onNextClick(fragment: DueDateSetupFragment, view: View){

            fragment.sharedViewModel.datePicked = fragment.binding.datePicker.date

            when(fragment.args.dueDateType){
                DueDateType.BY_LAST_PERIOD -> {
                    // For example, a last period picked 38 days ago gives a due date 242 days from
                    // today.
                    fragment.sharedViewModel.pregnancyStartDate = fragment.binding.datePicker.date
                    fragment.sharedViewModel.pregnancyDueDate = fragment.binding.datePicker.date.plusWeeks(40)
                }
                DueDateType.I_KNOW_DUE_DATE -> {
                    fragment.sharedViewModel.pregnancyStartDate = fragment.binding.datePicker.date.minusWeeks(40)
                    fragment.sharedViewModel.pregnancyDueDate = fragment.binding.datePicker.date
                }
                DueDateType.BY_DATE_OF_PUNCTION -> {
                    // Start is two weeks before the picked date and the due date 38 weeks after
                    // it, so the two are again 40 weeks apart.
                    fragment.sharedViewModel.pregnancyStartDate = fragment.binding.datePicker.date.minusWeeks(2)
                    fragment.sharedViewModel.pregnancyDueDate = fragment.binding.datePicker.date.plusWeeks(38)
                }
                DueDateType.BY_DATE_OF_EMBRYO_TRANSFER -> {
                    // With a transfer 14 days ago and embryoAge 3, start is 14 + 3 + 14 = 31 days
                    // before today and the due date is 249 days after today.
                    val startDate = fragment.binding.datePicker.date.minusDays(fragment.sharedViewModel.embryoAge!!).minusWeeks(2)
                    fragment.sharedViewModel.pregnancyStartDate = startDate
                    fragment.sharedViewModel.pregnancyDueDate = startDate.plusWeeks(40)
                }
                else -> {}
            }
            // Navigation happens only after all three values are stored, so the next screen finds
            // them already set.
            fragment.safeNavigateFromNavController(DueDateSetupFragmentDirections.actionDueDateSetupFragmentToPregnancySetUpFragment())
        }

        /**
         * Unchecking the other button makes the pair act as a single choice; when that button's
         * own listener then fires with isChecked false, it changes nothing.
         */
        private fun onEmbryoAgeThreeChecked(binding: FragmentDueDateSetupBinding, fragment: DueDateSetupFragment, button: CompoundButton, isChecked: Boolean){
            if(isChecked){
                binding.rbEmbryoAgeRight.isChecked = false
                fragment.sharedViewModel.embryoAge = 3
            }
        }

        private fun onEmbryoAgeFiveChecked(binding: FragmentDueDateSetupBinding, fragment: DueDateSetupFragment, button: CompoundButton, isChecked: Boolean){
            if(isChecked){
                binding.rbEmbryoAgeLeft.isChecked = false
                fragment.sharedViewModel.embryoAge = 5

            }
        }
    }
}

/*
 * Shows the start of pregnancy tracking as onboarding step 3. It fills in the due date and how far
 * along the pregnancy is, using dates held in the shared view model. It then animates the header
 * and bottom sheet, and its get-started button leads to the first pregnancy screen. When either
 * date is null, its text view keeps whatever the layout gives it.
 */
package com.fenrolor.onboarding.features.onboarding.pregnancy

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.OnboardingSimpleBaseFragment
import com.fenrolor.onboarding.databinding.FragmentPregnancySetUpBinding
import com.fenrolor.onboarding.utils.extensions.setBoldSpan
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Weeks

internal class PregnancySetUpFragment :
    OnboardingSimpleBaseFragment(R.layout.fragment_pregnancy_set_up, toolbarTitle = R.string.ob_toolbar_title_pregnancy_tracking) {

    private val binding by FragmentViewBindingDelegate(FragmentPregnancySetUpBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedViewModel.currentStep = 3
        initGUI()
        setClickListeners()
    }

    private fun initGUI() {
        with(binding) {
            // The Joda pattern gives the full month name, a two-digit day and a four-digit year,
            // using the default locale.
            sharedViewModel.pregnancyDueDate?.let { tvDueDate.text = it.toString("MMMM dd, yyyy") }

            sharedViewModel.pregnancyStartDate?.let { date ->
                // Split the elapsed pregnancy time into whole weeks plus remaining days
                val pregnancyTimeInWeeks = Weeks.weeksBetween(date, LocalDate()).weeks
                // These are the days left after the whole weeks are removed, so a past start date
                // gives 0 to 6. For example, 23 days elapsed gives 3 weeks and 2 days. A start
                // date 23 days in the future gives -3 and -2.
                val pregnancyDayInDays = Days.daysBetween(date.plusWeeks(pregnancyTimeInWeeks), LocalDate()).days

                // Each count is passed twice: once as a number and once through a plural resource,
                // so the unit word agrees with it.
                val desc = getString(
                    R.string.ob_pregnancy_duration,
                    pregnancyTimeInWeeks,
                    resources.getQuantityString(R.plurals.ob_weeks, pregnancyTimeInWeeks),
                    pregnancyDayInDays,
                    resources.getQuantityString(R.plurals.ob_days, pregnancyDayInDays)
                )
                tvPregnancyDuration.text = desc.setBoldSpan()
            }

            // Title and subtitle use the same animation resource, but each loadAnimation call
            // builds its own Animation object.
            tvTitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pregnancy_set_up_header))
            tvSubtitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pregnancy_set_up_header))
            bottomSheet.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pregnancy_set_up_bottom_sheet))
        }
    }

    private fun setClickListeners() {
        with(binding) {
            btnGetStarted.setOnClickListener {
                safeNavigateFromNavController(
                    PregnancySetUpFragmentDirections.actionPregnancySetUpFragmentToFirstPregnancyFragment()
                )
            }
        }
    }
}

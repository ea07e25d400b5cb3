/*
 * First intro question: it asks why the app is being used, offering three AppUsageReason options
 * whose choice is handled by appUsageReasonListener. A login link, shown only when the shared view
 * model allows login, ends the intro with the LOGIN_INTERCEPT scenario instead. Back pops the
 * navigation stack and reports the flow as aborted only when nothing could be popped.
 */
package com.fenrolor.onboarding.features.intro.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ui.picker.OptionItem
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.base_fragment_impl.IntroSimpleBaseFragment
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.databinding.FragmentAppUsageQuestionBinding
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.onboarding.utils.safeNavigateFromNavController
import com.fenrolor.onboarding.utils.extensions.visibility
import com.fenrolor.onboarding.utils.view_bindings.FragmentViewBindingDelegate

class AppUsageQuestionFragment :
    IntroSimpleBaseFragment(R.layout.fragment_app_usage_question) {

    /**
     * Internal visibility lets other code in the same module read this binding; inside this class
     * it is used by initGUI, setClickListeners and onViewCreated.
     */
    internal val binding: FragmentAppUsageQuestionBinding by FragmentViewBindingDelegate(
        FragmentAppUsageQuestionBinding::class.java, this
    )

    private fun initGUI() {
        binding.apply {
            // Option values are AppUsageReason ordinals, so values()[index] in the listener maps
            // them back. A value outside the enum's range would throw there.
            opAppUsage.addOptionsPreselected(
                arrayListOf(
                    OptionItem(
                        AppUsageReason.TRACK_CYCLE.ordinal,
                        R.string.ob_app_usage_track_cycle
                    ),
                    OptionItem(
                        AppUsageReason.BECOME_PREGNANT.ordinal,
                        R.string.ob_app_usage_become_pregnant
                    ),
                    OptionItem(
                        AppUsageReason.TRACK_PREGNANCY.ordinal,
                        R.string.ob_app_usage_track_pregnancy
                    )
                )
            )
            // Picking an option moves on by itself, with no separate confirm step.
            opAppUsage.onChangeListener = appUsageReasonListener()
        }
    }

    private fun setClickListeners() {
        binding.tvLogin.setOnClickListener {
            // Ends the intro directly through the login scenario, without navigating to any later
            // screen.
            sharedViewModel.introCompleted(Scenario.LOGIN_INTERCEPT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            initGUI()
            setClickListeners()
            // The link and its label follow the same isLoginEnabled flag, so they appear or hide
            // together each time the view is created.
            listOf(
                binding.tvLogin,
                binding.labelExistingUser,
            ).onEach {
                it.visibility(sharedViewModel.isLoginEnabled())
            }
    }

    override fun onBackPressed() {
        // popBackStack returns false when there is no entry to pop; only in that case is the whole
        // flow reported as aborted.
        if (!findNavController().popBackStack()) {
            sharedViewModel.onAborted()
        }
    }

}

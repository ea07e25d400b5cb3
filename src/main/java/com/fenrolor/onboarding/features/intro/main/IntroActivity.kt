/*
 * Runs the intro flow for a caller that wants a result. onCreate reads the scenario, onboarding
 * variant and app type from the launching Intent and passes them to the view model. Only then does
 * it build the navigation graph, because the start screen depends on the scenario. Completion and
 * abort events from the view model become a result Intent and end the activity. getStartIntent
 * writes the same extras that onCreate reads.
 */
package com.fenrolor.onboarding.features.intro.main

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.BaseActivity
import com.fenrolor.onboarding.core.data.AppType
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.ActivityIntroBinding
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.onboarding.utils.view_bindings.ActivityViewBindingDelegate

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class IntroActivity : BaseActivity<IntroActivityViewModel>() {

    /**
     * The delegate inflates the binding lazily; its root becomes the content view in onCreate.
     */
    private val binding by ActivityViewBindingDelegate(ActivityIntroBinding::class.java)

    private val mViewModel: IntroActivityViewModel by viewModel()

    /**
     * Gives BaseActivity the view model that Koin provides.
     */
    override fun getViewModel(): IntroActivityViewModel = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // API 33 and later use the typed overload; older versions fall back to the untyped call
        // plus a cast.
        val scenario = if (SDK_INT >= TIRAMISU) {
            intent.getSerializableExtra(INTRO_SCENARIO, Scenario::class.java)
        } else {
            intent.getSerializableExtra(INTRO_SCENARIO) as Scenario
        }

        val onboardingVariant = if (SDK_INT >= TIRAMISU) {
            intent.getSerializableExtra(ONBOARDING_VARIANT, OnboardingVariant::class.java)
        } else {
            intent.getSerializableExtra(ONBOARDING_VARIANT) as OnboardingVariant
        }

        // These calls must run before setNavigation, because shouldSkipTerms reads the lateinit
        // scenario. A null value is replaced by the view model's default.
        mViewModel.setScenario(scenario)
        mViewModel.setOnboardingVariant(onboardingVariant)

        // appType is assigned directly, so no default is applied here, unlike scenario and
        // variant.
        mViewModel.appType = if (SDK_INT >= TIRAMISU) {
            intent.getSerializableExtra(INTRO_APP_TYPE, AppType::class.java)!!
        } else {
            intent.getSerializableExtra(INTRO_APP_TYPE) as AppType
        }

        setNavigation()
        setObservers()
    }

    private fun setNavigation() {
        // The container is looked up by id and cast to NavHostFragment.
        with(supportFragmentManager.findFragmentById(R.id.fcv_intro_nav) as NavHostFragment) {
            navController.let { navController ->
                val graph =
                    navController.navInflater.inflate(com.fenrolor.onboarding.R.navigation.graph_intro)
                // Only APP_REASON_ONLY starts at the app usage question; every other scenario
                // opens on the terms screen.
                graph.setStartDestination(
                    if (mViewModel.shouldSkipTerms()) {
                        R.id.appUsageQuestionFragment
                    } else {
                        R.id.termsFragment
                    }
                )
                navController.setGraph(graph, null)
                navController.setGraph(graph, null)
            }
        }
    }

    private fun setObservers() {
        // Each completion returns RESULT_CODE_OK with the IntroData under RESULT_DATA, then closes
        // the activity.
        mViewModel.finishIntro.observe(this) { introData ->
            val result = Intent().apply {
                putExtra(RESULT_DATA, introData)
            }
            setResult(RESULT_CODE_OK, result)
            finish()
        }
        // The Pair holds the scenario and a flag that is true from onUserAbortedIntro and false
        // from onAborted; both cases return RESULT_CODE_FAILURE.
        mViewModel.finishIntroAborted.observe(this) { (scenario, userAborted) ->
            val result = Intent().apply {
                putExtra(INTRO_SCENARIO, scenario)
                putExtra(USER_ABORTED, userAborted)
            }
            setResult(RESULT_CODE_FAILURE, result)
            finish()
        }
    }

    /**
     * The public keys and codes are shared with callers that read the result. ONBOARDING_VARIANT
     * is private because only this class writes and reads it.
     */
    companion object {
        const val RESULT_CODE_OK = 901
        const val RESULT_CODE_FAILURE = 910
        const val RESULT_DATA = "result_data_intro"
        const val USER_ABORTED = "user_aborted"
        const val INTRO_SCENARIO = "intro_scenario"
        const val INTRO_APP_TYPE = "intro_app_type"
        private const val ONBOARDING_VARIANT = "onboarding_variant"

        /**
         * With no arguments the flow runs TERMS_AND_APP_REASON with the FULL variant for
         * AppType.PD.
         */
        fun getStartIntent(
            context: Context,
            scenario: Scenario = Scenario.TERMS_AND_APP_REASON,
            onboardingVariant: OnboardingVariant = OnboardingVariant.FULL,
            appType: AppType = AppType.PD
        ): Intent {
            return Intent(context, IntroActivity::class.java).apply {
                // If an instance already exists in the task, activities above it are cleared and
                // that instance is reused instead of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra(INTRO_SCENARIO, scenario)
                putExtra(INTRO_APP_TYPE, appType)
                putExtra(ONBOARDING_VARIANT, onboardingVariant)
            }
        }
    }
}

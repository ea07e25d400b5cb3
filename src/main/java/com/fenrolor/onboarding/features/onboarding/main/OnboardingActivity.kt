/*
 * Runs onboarding inside a navigation host whose start screen depends on the GraphType given at
 * launch. getStartIntent packs the graph type, underage flag, other-apps-usage flag and variant
 * into extras. onCreate copies these into the shared view model before it wires observers and
 * builds the graph, because setNavigation reads graphType from that view model. From then on the
 * view model drives the toolbar through LiveData. Its four finish streams return a result holding
 * RESULT_TYPE and RESULT_DATA to the caller, then close the activity.
 */
package com.fenrolor.onboarding.features.onboarding.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.BaseActivity
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.databinding.ActivityOnboardingBinding
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.utils.view_bindings.ActivityViewBindingDelegate
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent

class OnboardingActivity : BaseActivity<OnboardingActivityViewModel>() {

    companion object {
        /**
         * These extra keys are private, so only intents built by getStartIntent carry the values
         * onCreate expects.
         */
        private const val USER_UNDERAGE = "is_user_underage"
        private const val GRAPH = "graph_navigation"
        private const val OTHER_APPS_USAGE = "other_apps_usage"
        private const val ONBOARDING_VARIANT = "onboarding_variant"

        // Return result constants
        const val RESULT_TYPE = "result_type_onboarding"
        const val RESULT_DATA = "result_data_onboarding"
        /**
         * The result codes are custom values, not Activity.RESULT_OK or RESULT_CANCELED, so
         * callers must compare against these constants.
         */
        const val RESULT_CODE_OK = 902
        const val RESULT_CODE_FAILURE = 911

        // Navigation to subscription Intent extra data
        const val RESULT_NAVIGATE_TO_SUBSCRIPTION = "result_navigate_to_subscription"

        fun getStartIntent(
            context: Context,
            graphType: GraphType,
            isUserUnderage: Boolean,
            otherAppsUsage: Boolean = true,
            onboardingVariant: String = "FULL"
        ) = Intent(context, OnboardingActivity::class.java).apply {
            // Reuse the instance if it is already running on top
            flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(GRAPH, graphType)
            putExtra(USER_UNDERAGE, isUserUnderage)
            putExtra(OTHER_APPS_USAGE, otherAppsUsage)
            // The variant string must exactly match an OnboardingVariant constant name, for
            // example the default "FULL"; any other text makes valueOf throw
            // IllegalArgumentException while the intent is being built.
            putExtra(ONBOARDING_VARIANT, OnboardingVariant.valueOf(onboardingVariant))
        }
    }

    private val binding: ActivityOnboardingBinding by ActivityViewBindingDelegate(ActivityOnboardingBinding::class.java)

    @OptIn(KoinInternalApi::class)

    private val mViewModel: OnboardingActivityViewModel by lazy {
        // Going through ViewModelProvider keeps one view model per activity across configuration
        // changes, and Koin's root scope resolves its dependencies.
        ViewModelProvider(this, KoinViewModelFactory(OnboardingActivityViewModel::class, KoinJavaComponent.getKoin().scopeRegistry.rootScope, null, null))[OnboardingActivityViewModel::class.java]
    }
    override fun getViewModel() = mViewModel

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mViewModel.apply {
            onboardingVariant =
                intent.getSerializableExtra(ONBOARDING_VARIANT) as OnboardingVariant
            graphType = intent.getSerializableExtra(GRAPH) as GraphType
            isUserUnderage = intent.getBooleanExtra(USER_UNDERAGE, false)
            // The fallback here is true, matching getStartIntent's default, while the underage
            // fallback is false.
            otherAppsUsage = intent.getBooleanExtra(OTHER_APPS_USAGE, true)
        }

        // This runs after the view model fields are assigned, because the navigation setup reads
        // graphType to pick the first screen.
        setObservers()
        setNavigation()
    }

    private fun setNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fcv_onboarding_nav) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.graph_onboarding)

        // The when has no else branch, so each GraphType constant needs a mapping here; adding a
        // constant stops this from compiling until a destination is given.
        val startDestination = when (mViewModel.graphType) {
            GraphType.TRACK_CYCLE -> R.id.cycleRegularityFragment
            GraphType.BECOME_PREGNANT -> R.id.conceptionLengthFragment
            GraphType.TRACK_PREGNANCY -> R.id.dueDateFragment
            GraphType.CONTENT -> R.id.healthGoalFragment
        }
        // The start destination must be set before setGraph, because setGraph navigates straight
        // to the graph's start destination.
        navGraph.setStartDestination(startDestination)

        // Start arguments are null, so the first fragment gets no arguments from the activity; its
        // data comes through the shared view model.
        navController.setGraph(navGraph, null)
    }

    private fun setObservers() {
        mViewModel.apply {
            toolbarActive.observe(this@OnboardingActivity) { isActive ->
                binding.toolbar.toolbarActive = isActive
            }
            toolbarProgress.observe(this@OnboardingActivity) { progress ->
                binding.toolbar.progress = progress
            }
            toolbarTitle.observe(this@OnboardingActivity) { title ->
                binding.toolbar.title = title
            }
            backAction.observe(this@OnboardingActivity) { action ->
                binding.toolbar.backAction = action
            }
            closeAction.observe(this@OnboardingActivity) { action ->
                binding.toolbar.closeAction = action
            }
            closeActionVisibility.observe(
                this@OnboardingActivity
            ) { isVisible ->
                binding.toolbar.isCloseButtonVisible = isVisible
            }
            // Each completed flow returns RESULT_CODE_OK with its own GraphType as RESULT_TYPE, so
            // the caller can tell which flow produced RESULT_DATA.
            finishTrackCycleOnboarding.observe(this@OnboardingActivity) { data ->
                setResult(
                    RESULT_CODE_OK,
                    Intent().putExtra(RESULT_TYPE, GraphType.TRACK_CYCLE).putExtra(RESULT_DATA, data)
                )
                finish()
            }
            finishBecomePregnantOnboarding.observe(this@OnboardingActivity) { data ->
                setResult(
                    RESULT_CODE_OK,
                    Intent().putExtra(RESULT_TYPE, GraphType.BECOME_PREGNANT).putExtra(RESULT_DATA, data)
                )
                finish()
            }
            finishTrackPregnancyOnboarding.observe(this@OnboardingActivity) { data ->
                setResult(
                    RESULT_CODE_OK,
                    Intent().putExtra(RESULT_TYPE, GraphType.TRACK_PREGNANCY).putExtra(RESULT_DATA, data)
                )
                finish()
            }
            // A null value (aborted) ends with RESULT_CODE_FAILURE; otherwise the pair holds the
            // result data and the subscription-navigation flag.
            finishContentOnboarding.observe(this@OnboardingActivity) { pair ->
                if (pair == null) setResult(RESULT_CODE_FAILURE)
                else setResult(
                    RESULT_CODE_OK,
                    Intent().putExtra(RESULT_TYPE, GraphType.CONTENT)
                        .putExtra(RESULT_DATA, pair.first)
                        .putExtra(RESULT_NAVIGATE_TO_SUBSCRIPTION, pair.second)
                )
                // finish runs in both branches, so an aborted content flow still closes the
                // activity, returning RESULT_CODE_FAILURE with no data intent.
                finish()
            }
        }
    }
}

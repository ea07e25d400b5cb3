/*
 * Base for onboarding screens that share the activity-scoped OnboardingActivityViewModel to log
 * their custom event on creation and configure the activity toolbar on each resume. The toolbar is
 * switched on or off per fragment; when on, the fragment resets the close icon, installs its own
 * back action and sets the default title. For the CONTENT graph it then overrides the title per
 * screen type and points the close action at aborting content onboarding.
 */
package com.fenrolor.onboarding.core.base.base_fragment_impl

import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

import com.fenrolor.onboarding.R
import com.fenrolor.onboarding.core.base.SimpleBaseFragment
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.features.onboarding.questionnaire.DietFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.HealthGoalFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.HeightFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.OtherGoalsFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.WeightFragment

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent

/**
 * hasToolbar and toolbarTitle are read only in onResume, so they take effect each time the
 * fragment becomes visible.
 */
abstract class OnboardingSimpleBaseFragment(
    @LayoutRes layout: Int,
    private val hasToolbar: Boolean = true,
    @StringRes private val toolbarTitle : Int = R.string.ob_toolbar_title_tailoring_experience
) : SimpleBaseFragment(layout) {

    @OptIn(KoinInternalApi::class)

    val sharedViewModel: OnboardingActivityViewModel by lazy {
        // Lazily resolved from the activity, so every onboarding fragment shares one instance;
        // access before attach throws.
        ViewModelProvider(requireActivity(), KoinViewModelFactory(OnboardingActivityViewModel::class, KoinJavaComponent.getKoin().scopeRegistry.rootScope, null, null))[OnboardingActivityViewModel::class.java]
    }

    private fun setToolbarTitleForContentFlow(){
        // Runs after the default toolbar setup in onResume, so the close icon shown for
        // HealthGoalFragment and the titles below override the defaults.
        if(sharedViewModel.graphType == GraphType.CONTENT){
            if(this is HealthGoalFragment){
                sharedViewModel.setCloseIconVisibility(true)
            }
            // The close button aborts the content onboarding.
            sharedViewModel.setCloseAction {sharedViewModel.contentOnboardingAborted()}
            // Screens not listed keep the default title set just before.
            when(this){
                is HealthGoalFragment, is OtherGoalsFragment-> R.string.ob_toolbar_title_my_goals
                is DietFragment-> R.string.ob_toolbar_title_my_habits
                is HeightFragment-> R.string.ob_toolbar_title_my_height
                is WeightFragment-> R.string.ob_toolbar_title_my_weight
                else -> null
            }?.let {
                sharedViewModel.setToolbarTitle(getString(it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, where the screen view is logged, and passes the graph type
        // that picks the usage_reason extra.
        sendOnboardingCustomEvent(
            graphType = sharedViewModel.graphType,
            onboardingVariant = sharedViewModel.onboardingVariant
        )
    }

    override fun onResume() {
        super.onResume()

        // Guards the getString calls below, which need an attached context.
        if(isAdded) {
            //-------------------- set toolbar --------------------
            sharedViewModel.setToolbarActive(hasToolbar)
            if (hasToolbar) {
                sharedViewModel.setCloseIconVisibility(false)
                // The back action is replaced on every resume, so the toolbar always acts for the
                // currently visible fragment.
                sharedViewModel.setBackAction {this@OnboardingSimpleBaseFragment.onBackPressed()}
                sharedViewModel.setToolbarTitle(getString(toolbarTitle))

                setToolbarTitleForContentFlow()
            }
            //-------------------- END.set toolbar --------------------
        }
    }
}

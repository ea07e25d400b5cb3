/*
 * Routes an activity result by the resultType fixed at construction: type 0 handles the pregnancy
 * screen, and any other value handles the intro screen. A successful pregnancy result refreshes
 * the home features and starts watching the subscription state. An intro result either accepts
 * consents, reopens the terms flow or postpones consents, depending on the result code and the
 * returned scenario.
 */
package app.home

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.auth.ObserverFunctionAdapter
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.pdcore.features.pregnancy.PregnancyActivity
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel

class HomeActivityResultHandler(
    private val homeFragment: HomeFragment,
    private val resultType: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (resultType) {
            0 -> {
                if (result.resultCode == PregnancyActivity.RESULT_CODE_OK) {
                    homeFragment.homeViewModel.getHomeFeaturesEnabled()
                    val hasSubscription = homeFragment.homeViewModel.getHasSubscription()
                    val observer = SubscriptionSeenObserver(
                        homeFragment,
                        hasSubscription
                    )
                    // The observation is bound to the fragment's view lifecycle owner, so it
                    // follows the view rather than the fragment itself.
                    hasSubscription.observe(
                        homeFragment.viewLifecycleOwner,
                        ObserverFunctionAdapter(observer, 12)
                    )
                }
            }

            else -> {
                // Result codes other than OK and FAILURE are ignored.
                when (result.resultCode) {
                    IntroActivity.RESULT_CODE_OK ->
                        (homeFragment.consentsViewModelLazy.value as ConsentsViewModel).acceptConsents(
                            AppType.PeriodDiary,
                            ConsentsAcceptedCallback(homeFragment, 0)
                        )

                    IntroActivity.RESULT_CODE_FAILURE -> {
                        // If the extra is missing or is not a Scenario, scenario stays null and
                        // nothing happens.
                        val scenario = result.data?.getSerializableExtra(
                            "intro_scenario"
                        ) as? Scenario
                        if (scenario != null) {
                            when (scenario) {
                                Scenario.TERMS_ONLY_FORCED -> {
                                    // Only a forced terms-only scenario reopens the flow with
                                    // true; every other scenario postpones consents.
                                    homeFragment.openTermsOrConsentsOrOnboarding(true)
                                }
                                else -> {
                                    (homeFragment.consentsViewModelLazy.value as ConsentsViewModel).postponeConsents()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

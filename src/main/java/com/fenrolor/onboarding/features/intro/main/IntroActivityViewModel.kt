/*
 * Holds the intro state shared by the flow's screens. The activity sets the scenario and variant
 * once; screens then store the terms, usage reason and birth year. Predicates let screens branch
 * on the scenario. introCompleted packs the data that scenario requires into IntroData and posts
 * it on finishIntro, while the abort methods post on finishIntroAborted; the activity observes
 * both. Most readers of the lateinit fields throw if called before the setters run.
 */
package com.fenrolor.onboarding.features.intro.main

import com.fenrolor.onboarding.core.base.BaseViewModel
import com.fenrolor.onboarding.core.data.AppType
import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.models.IntroData
import com.fenrolor.onboarding.core.data.models.Terms
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.onboarding.utils.live_data.SingleLiveEvent

internal class IntroActivityViewModel : BaseViewModel() {
    var appType = AppType.PD
    private lateinit var scenario: Scenario
    private lateinit var onboardingVariant: OnboardingVariant
    private var terms: Terms? = null
    var appUsageReason: AppUsageReason? = null
    var birthYear: Int? = null
    val finishIntro = SingleLiveEvent<IntroData>()
    val finishIntroAborted = SingleLiveEvent<Pair<Scenario, Boolean>>()

    /**
     * error throws IllegalStateException if a screen never stored the value. For example,
     * completing TERMS_AND_APP_REASON with no birth year crashes rather than emitting partial
     * data.
     */
    private fun requireTerms() = terms ?: error("Must have terms!")
    private fun requireReason() = appUsageReason ?: error("Must have app reason!")
    private fun requireYearOfBirth() = birthYear ?: error("Must have year of birth!")

    fun getOnboardingVariant() = onboardingVariant

    fun acceptTerms(
        privacyPolicyAndTermsAccepted: Boolean,
        acceptedProcessingPersonalHealthData: Boolean,
        acceptedNewsletterAndOfferings: Boolean
    ) {
        // A later call replaces earlier terms, so the last choices win.
        terms = Terms(
            privacyPolicyAndTermsAccepted,
            acceptedProcessingPersonalHealthData,
            acceptedNewsletterAndOfferings
        )
    }

    fun shouldSkipTerms(): Boolean {
        return scenario == Scenario.APP_REASON_ONLY
    }

    fun isLoginEnabled(): Boolean {
        return scenario == Scenario.TERMS_AND_APP_REASON
    }

    /**
     * Returns true for the three TERMS_ONLY scenarios and false for the rest.
     */
    fun shouldCollectTermsOnly(): Boolean {
        return when (scenario) {
            Scenario.TERMS_ONLY -> true
            Scenario.TERMS_ONLY_FORCED -> true
            Scenario.TERMS_ONLY_UNREGISTERED -> true
            else -> false
        }
    }

    fun shouldCollectTermsOnlyForced(): Boolean {
        // This is the only predicate that is usable before setScenario; it returns false in that
        // case.
        return this::scenario.isInitialized && scenario == Scenario.TERMS_ONLY_FORCED
    }

    fun isFullIntro(): Boolean {
        return onboardingVariant == OnboardingVariant.FULL
    }

    fun setScenario(type: Scenario?) {
        // A missing scenario defaults to TERMS_AND_APP_REASON, the same default used by
        // getStartIntent.
        scenario = type ?: Scenario.TERMS_AND_APP_REASON
    }

    fun setOnboardingVariant(type: OnboardingVariant?) {
        onboardingVariant = type ?: OnboardingVariant.FULL
    }

    fun introCompleted(
        scenarioToHandle: Scenario? = null
    ) {
        // A passed scenario applies to this call only and leaves the stored one unchanged.
        val handleScenario = scenarioToHandle ?: scenario
        // Each scenario requires only its own fields. For example, APP_REASON_ONLY with a reason
        // and birthYear 1990 yields AppReasonResult(reason, 1990) even when no terms were stored.
        val introData = when (handleScenario) {
            Scenario.TERMS_ONLY_UNREGISTERED -> IntroData.TermsUnregisteredResult(requireTerms())
            Scenario.TERMS_ONLY, Scenario.TERMS_ONLY_FORCED -> IntroData.TermsResult(requireTerms())
            Scenario.APP_REASON_ONLY -> IntroData.AppReasonResult(
                requireReason(),
                requireYearOfBirth()
            )

            Scenario.TERMS_AND_APP_REASON -> IntroData.CompleteResult(
                requireTerms(),
                requireReason(),
                requireYearOfBirth(),
                false
            )

            // This builds the same result as TERMS_AND_APP_REASON, except that the last argument
            // is true.
            Scenario.TERMS_AND_APP_REASON_AS_REGISTERED -> IntroData.CompleteResult(
                requireTerms(),
                requireReason(),
                requireYearOfBirth(),
                true
            )

            // LOGIN_INTERCEPT requires only the terms.
            Scenario.LOGIN_INTERCEPT -> IntroData.LoginInterceptResult(requireTerms())
        }
        finishIntro.value = introData
    }

    fun onUserAbortedIntro() {
        // The flag is true here to mark that the user backed out, unlike onAborted.
        finishIntroAborted.value = scenario to true
    }

    fun onAborted() {
        finishIntroAborted.value = scenario to false
    }
}

/*
 * Defines the contract for reporting onboarding analytics. Implementations send a screen view by
 * name, or an event by name together with its screen name and an optional Bundle of data. The
 * companion holds the string names that callers share, along with the UsageReason values.
 */
package com.fenrolor.onboarding.core.base

import android.os.Bundle

interface OnboardingAnalyticsProxy {
	fun sendOnboardingScreenView(name: String)
	/**
	 * Data defaults to null for events that have no extra parameters.
	 */
	fun sendOnboardingAnalyticsEvent(name: String, screenName: String, data: Bundle? = null)

	companion object {
		const val ONBOARDING = "onboarding"
		const val ONBOARDING_REASON = "onboarding_reason"
		const val ONBOARDING_HEIGHT = "onboarding_height"
		const val ONBOARDING_DIET = "onboarding_diet"
		const val ONBOARDING_PRIMARY_GOAL = "onboarding_primary_goal"
		const val ONBOARDING_SECONDARY_GOAL = "onboarding_secondary_goal"
		const val ONBOARDING_CONSENT = "onboarding_consent"
		const val ONBOARDING_SCREEN_AFTER_SIGNUP="onboarding_screen_after_signup"
		const val ONBOARDING_BIRTHDAY = "onboarding_birthday"
		const val ONBOARDING_CYCLE_LENGTH = "onboarding_cycle_length"
		const val ONBOARDING_SAVE_TO_FIRESTORE = "onboarding_save_to_firestore"
		const val ONBOARDING_PERIOD_APPS = "onboarding_period_apps"
		const val SOURCE = "source"
		const val FORCED = "forced"

		const val USAGE_REASON = "usage_reason"

		enum class UsageReason {
			trackCycle,
			becomePregnant,
			currentPregnancy
		}
	}
}

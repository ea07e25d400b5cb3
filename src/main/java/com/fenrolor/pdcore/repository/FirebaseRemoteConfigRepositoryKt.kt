/*
 * Maps the onboarding variant string to OnboardingVariant; matching is case-sensitive, so "Full"
 * or an empty string also falls back to FULL.
 */
package com.fenrolor.pdcore.repository

internal fun onboardingVariantFromString(value: String): OnboardingVariant = when (value) {
    "full" -> OnboardingVariant.FULL
    "reduced" -> OnboardingVariant.REDUCED
    "minimum" -> OnboardingVariant.MINIMUM
    else -> OnboardingVariant.FULL
}

/*
 * Enumerates three onboarding variants, FULL, REDUCED and MINIMUM, with no data attached.
 */
package com.fenrolor.pdcore.repository

enum class OnboardingVariant {
    FULL,
    REDUCED,
    MINIMUM
}

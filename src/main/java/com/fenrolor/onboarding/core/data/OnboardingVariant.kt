package com.fenrolor.onboarding.core.data

/**
 * Three variant constants, with no string id and not Serializable, unlike AppType.
 */
enum class OnboardingVariant {
    FULL,
    REDUCED,
    MINIMUM
}

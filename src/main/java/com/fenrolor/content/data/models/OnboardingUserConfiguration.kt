/*
 * Serializable holder for a single onboarding flow name.
 */
package com.fenrolor.content.data.models

import java.io.Serializable

/**
 * Flow defaults to an empty string.
 */
data class OnboardingUserConfiguration(
    val flow: String = ""
) : Serializable

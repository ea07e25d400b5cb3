/*
 * Holds the legal page addresses and a shared transition delay value.
 */
package com.fenrolor.onboarding.utils.constants

internal const val PRIVACY_LINK = "https://legal.company.example/privacy-policy.html"
internal const val TERMS_LINK = "https://legal.company.example/terms-of-use.html"

internal const val TRANSITION_DELAY = 300L

/*
 * Records three consent choices as an immutable, Java-serializable value.
 */
package com.fenrolor.onboarding.core.data.models

import java.io.Serializable

data class Terms(
    val acceptedPrivacyPolicyAndTermsOfUse: Boolean,
    val acceptedProcessingPersonalHealthData: Boolean,
    val acceptedNewsletterAndOfferings: Boolean
) : Serializable

/*
 * Models the results of the intro onboarding steps as a closed set of serializable cases, from
 * consent terms and usage reason to a combined completion record.
 */
package com.fenrolor.onboarding.core.data.models

import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import java.io.Serializable

sealed class IntroData : Serializable {

    /**
     * Three cases wrap only a Terms value, so callers tell them apart by their type, not by their
     * content.
     */
    data class LoginInterceptResult(
        val terms: Terms
    ) : IntroData()

    data class TermsResult(
        val terms: Terms
    ) : IntroData()

    data class TermsUnregisteredResult(
        val terms: Terms
    ) : IntroData()

    data class AppReasonResult(
        val appUsageReason: AppUsageReason,
        val yearOfBirth: Int
    ) : IntroData()

    /**
     * Joins the terms, usage reason and birth year with a registered flag.
     */
    data class CompleteResult(
        val terms: Terms,
        val appUsageReason: AppUsageReason,
        val yearOfBirth: Int,
        val registered: Boolean
    ) : IntroData()
}

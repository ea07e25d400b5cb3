/*
 * Decides whether the report promotion is shown and whether the user holds a subscription. data
 * combines the last requested report date, the dismissed report date, the profile's subscription
 * status and the remote-config flag, and passes them to PdReportStateMapper built with this view
 * model. shouldShowPdReportPromo holds the date rules; dismissing stores the current dismissal
 * through the cache repository.
 */
package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.asLiveData
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.utils.combineLatestNullable
import org.joda.time.LocalDate

open class PdReportViewModel(
    private val cacheRepository: CacheRepository,
    userProfileRepository: UserProfileRepository,
    remoteConfigRepository: FirebaseRemoteConfigRepository
) : ViewModel() {

    val data = combineLatestNullable(
        cacheRepository.lastRequestedPdReportDate,
        cacheRepository.dismissedPdReportDate,
        userProfileRepository.getUserProfile().map { it?.let(SubscriptionStatusSelector::invoke) },
        remoteConfigRepository.homePdReportOfferEnabled.asLiveData(),
        PdReportStateMapper(this)::invoke
    )

    internal fun shouldShowPdReportPromo(lastExportedDate: LocalDate?, dismissedDate: LocalDate?, featureEnabled: Boolean): Boolean {
        if (!featureEnabled) {
            return false
        }

        // True only from the third day of the month on, so on days 1 and 2 the promo is always
        // hidden.
        val tooCloseToTheStartOfTheMonth = LocalDate.now().dayOfMonth > 2
        val currentMonth = LocalDate.now().monthOfYear
        val isDismissedThisMonth = dismissedDate?.monthOfYear == currentMonth && dismissedDate?.year == LocalDate.now().year

        return when {
            tooCloseToTheStartOfTheMonth.not() -> false
            // Only months are compared, not years; an export this month but no dismissal this
            // month still gives true.
            lastExportedDate != null -> currentMonth != lastExportedDate.monthOfYear || isDismissedThisMonth.not()
            isDismissedThisMonth -> false
            else -> true
        }
    }

    fun updateDismissedPdReportPromoDate() {
        cacheRepository.updateDismissedPdReportDate()
    }

    class PdReportState(
        val shouldShow: Boolean,
        val hasSubscription: Boolean
    )
}

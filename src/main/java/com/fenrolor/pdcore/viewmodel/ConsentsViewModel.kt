package com.fenrolor.pdcore.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.utils.AppType
import com.fenrolor.pdcore.utils.combineLatestNullable
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

class ConsentsViewModel(
    internal val userInfoRepository: UserInfoRepository,
    internal val cacheRepository: CacheRepository
) : ViewModel() {

    /**
     * Captured once at construction, so every status computed by this view model uses the same
     * day.
     */
    internal val today: LocalDate = LocalDate.now()

    fun postponeConsents() {
        cacheRepository.updateConsentsPostponed(true)
    }

    /**
     * completed runs once the repository has stored the accepted version; the launch inside
     * viewModelScope is skipped if the scope is cancelled first.
     */
    fun acceptConsents(appType: AppType, completed: (() -> Unit)? = null) {
        viewModelScope.launch(block = UpdateConsentsAction(this, appType, completed))
    }

    fun getConsentStatus(
        appType: AppType,
        consentsAlreadyAccepted: Boolean = false,
        completed: (() -> Unit)? = null
    ): LiveData<ConsentStatus?> {
        // Consents that are already accepted can no longer be considered postponed
        if (consentsAlreadyAccepted) {
            cacheRepository.updateConsentsPostponed(false)
        }
        // The status is recomputed whenever consents, permissions or the postponed flag emit; the
        // mapper also receives this view model.
        return combineLatestNullable(
            userInfoRepository.getConsents(),
            userInfoRepository.getPermissions(),
            cacheRepository.areConsentsPostponed(),
            ConsentStatusMapper(appType, consentsAlreadyAccepted, this, completed)
        )
    }
}

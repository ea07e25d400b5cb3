/*
 * Marks the current consents version as accepted for one app type. It reads the required version,
 * writes it with a CompletedCallback, then clears the postponed flag. The scope argument is not
 * used.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.utils.AppType
import kotlinx.coroutines.CoroutineScope

class UpdateConsentsAction(
        private val viewModel: ConsentsViewModel,
        private val appType: AppType,
        private val completed: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val required = viewModel.userInfoRepository.getConsentsVersion()
        viewModel.userInfoRepository
                .updateAcceptedConsents(appType, required, CompletedCallback(completed))
        viewModel.cacheRepository.updateConsentsPostponed(false)
    }
}

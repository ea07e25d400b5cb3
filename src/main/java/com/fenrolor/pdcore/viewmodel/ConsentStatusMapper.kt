/*
 * Turns consent terms, the user's accepted consent versions and the postponed flag into a
 * ConsentStatus for one app type. The accepted version comes from the field matching appType and
 * is then checked against consents.required, with the view model's today checked against the
 * deadline.
 */
package com.fenrolor.pdcore.viewmodel

import com.fenrolor.pdcore.repository.model.Consents
import com.fenrolor.pdcore.repository.model.UserInfoPermissions
import com.fenrolor.pdcore.utils.AppType

class ConsentStatusMapper(
        private val appType: AppType,
        private val consentsAlreadyAccepted: Boolean,
        private val viewModel: ConsentsViewModel,
        private val completed: (() -> Unit)?
) : (Consents?, UserInfoPermissions?, Boolean?) -> ConsentStatus {

    override fun invoke(
            consents: Consents?,
            userInfoPermissions: UserInfoPermissions?,
            postponed: Boolean?
    ): ConsentStatus {

        // A missing permissions record or postponed flag gives Accepted(0) rather than a prompt.
        if (userInfoPermissions == null || postponed == null) {
            return ConsentStatus.Accepted(0)
        }

        val accepted = when (appType) {
            AppType.PeriodDiary -> userInfoPermissions.consentsVersionPD
            AppType.Fenrolor -> userInfoPermissions.consentsVersionBB
        }

        return if (consents == null) {
            ConsentStatus.Accepted(accepted)
        } else if (consentsAlreadyAccepted) {
            // Each call made with this flag starts an accept write and reports Writing.
            viewModel.acceptConsents(appType, AcceptConsentsCallback(completed))
            ConsentStatus.Writing(accepted)
        } else if (consents.required > accepted) {
            // Only a today strictly later than the deadline forces Required; e.g. required 3,
            // accepted 2, not postponed and before the deadline gives Available(3, deadline).
            if (viewModel.today > consents.deadline) {
                ConsentStatus.Required(consents.required)
            } else {
                if (postponed) {
                    ConsentStatus.Postponed
                } else {
                    ConsentStatus.Available(consents.required, consents.deadline)
                }
            }
        } else {
            ConsentStatus.Accepted(accepted)
        }
    }
}

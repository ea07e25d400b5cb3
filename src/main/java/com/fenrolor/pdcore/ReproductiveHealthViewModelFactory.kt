/*
 * Builds a ReproductiveHealthViewModel from five repositories, including the remote-config one.
 * Each is obtained by calling the scope argument's a with null, its class and null, in the order
 * written.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel

object ReproductiveHealthViewModelFactory : (nb.a_2, kb.a_2) -> ReproductiveHealthViewModel {
    @Suppress("UnusedPrivateMember")
    override fun invoke(scope: nb.a_2, params: kb.a_2): ReproductiveHealthViewModel {
        // The arguments are named, so the constructor's own parameter order does not have to match
        // this list.
        return ReproductiveHealthViewModel(
            settingsRepository = scope.a(null, SettingsRepository::class, null),
            pregnancyRepository = scope.a(null, PregnancyRepository::class, null),
            userInfoRepository = scope.a(null, UserInfoRepository::class, null),
            firebaseRemoteConfigRepository = scope.a(null, FirebaseRemoteConfigRepository::class, null),
            periodRepository = scope.a(null, PeriodRepository::class, null)
        )
    }
}

/*
 * Builds a MeasurementViewModel by requesting its settings, user-info and notes-event repositories
 * through the scope argument's a, with one call per class and null on both sides. The object acts
 * as a two-argument function, so callers simply invoke it.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.viewmodel.MeasurementViewModel

object MeasurementViewModelFactory : (nb.a_2, kb.a_2) -> MeasurementViewModel {
    @Suppress("UnusedPrivateMember")
    override fun invoke(scope: nb.a_2, params: kb.a_2): MeasurementViewModel {
        return MeasurementViewModel(
            settingsRepository = scope.a(null, SettingsRepository::class, null),
            userInfoRepository = scope.a(null, UserInfoRepository::class, null),
            notesEventRepository = scope.a(null, NotesEventRepository::class, null)
        )
    }
}

/*
 * Builds an EncryptionViewModel from seven collaborators. Each one is fetched by calling the scope
 * argument's a with null, the wanted class and null. Because the object is a two-argument
 * function, it can be passed wherever such a builder is expected, and each call returns a new view
 * model.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.viewmodel.EncryptionViewModel
import ea.L_2

object EncryptionViewModelFactory : (nb.a_2, kb.a_2) -> EncryptionViewModel {
    @Suppress("UnusedPrivateMember")
    override fun invoke(scope: nb.a_2, params: kb.a_2): EncryptionViewModel {
        // The arguments are named, so each binds by name, but the seven a calls still run top to
        // bottom in the order written.
        return EncryptionViewModel(
            moshi = scope.a(null, L_2::class, null),
            firestoreService = scope.a(null, FirestoreService::class, null),
            periodRepository = scope.a(null, PeriodRepository::class, null),
            notesEventRepository = scope.a(null, NotesEventRepository::class, null),
            pregnancyRepository = scope.a(null, PregnancyRepository::class, null),
            settingsRepository = scope.a(null, SettingsRepository::class, null),
            passcodeLockRepository = scope.a(null, PasscodeLockRepository::class, null)
        )
    }
}

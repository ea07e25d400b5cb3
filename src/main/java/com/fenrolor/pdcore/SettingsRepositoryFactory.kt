/*
 * Builds a SettingsRepositoryImpl from a FirestoreService and a CommandsService, each fetched by
 * class through scope.a, and if CommandsServiceFactory serves that lookup it in turn needs a
 * FirebaseAuth and an AnalyticsTracker.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.SettingsRepositoryImpl

internal object SettingsRepositoryFactory :
    Function2<nb.a_2, kb.a_2, SettingsRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): SettingsRepository =
        SettingsRepositoryImpl(
            scope.a(null, FirestoreService::class, null),
            scope.a(null, CommandsService::class, null)
        )
}

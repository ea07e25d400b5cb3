/*
 * Creates a CommandsServiceImpl from a FirebaseAuth and an AnalyticsTracker, each fetched by class
 * through scope.a with null in the other two slots, and SettingsRepositoryFactory later requests a
 * CommandsService the same way.
 */
package com.fenrolor.pdcore

import F8.AnalyticsTracker
import com.fenrolor.pdcore.repository.CommandsService
import com.fenrolor.pdcore.repository.CommandsServiceImpl
import com.google.firebase.auth.FirebaseAuth

internal object CommandsServiceFactory :
    Function2<nb.a_2, kb.a_2, CommandsService> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): CommandsService =
        CommandsServiceImpl(
            scope.a(null, FirebaseAuth::class, null),
            scope.a(null, AnalyticsTracker::class, null)
        )
}

/*
 * Creates a FirebaseDatabaseServiceImpl from a FirebaseAuth and an AnalyticsTracker looked up by
 * class through scope.a, and the argument order, auth first and tracker second, has to match that
 * constructor.
 */
package com.fenrolor.pdcore

import F8.AnalyticsTracker
import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirebaseDatabaseServiceImpl
import com.google.firebase.auth.FirebaseAuth

internal object FirebaseDatabaseServiceFactory :
    Function2<nb.a_2, kb.a_2, FirebaseDatabaseService> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): FirebaseDatabaseService =
        FirebaseDatabaseServiceImpl(
            scope.a(null, FirebaseAuth::class, null),
            scope.a(null, AnalyticsTracker::class, null)
        )
}

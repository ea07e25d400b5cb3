/*
 * Builds a PregnancyRepositoryImpl from a FirestoreService, a FirebaseFirestore and an L_2 fetched
 * by class through scope.a, and it needs no appNameAndVersion, so unlike the period and notes
 * factories it can be a singleton object.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.PregnancyRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import ea.L_2

internal object PregnancyRepositoryFactory :
    Function2<nb.a_2, kb.a_2, PregnancyRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): PregnancyRepository =
        PregnancyRepositoryImpl(
            scope.a(null, FirestoreService::class, null),
            scope.a(null, FirebaseFirestore::class, null),
            scope.a(null, L_2::class, null)
        )
}

/*
 * Builds a PeriodRepositoryImpl from a FirestoreService, a FirebaseFirestore and an L_2 fetched by
 * class through scope.a, then appNameAndVersion, which is the same four arguments in the same
 * order as NotesEventRepositoryFactory.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PeriodRepositoryImpl
import com.google.firebase.firestore.FirebaseFirestore
import ea.L_2

/**
 * Being a class lets each instance carry the appNameAndVersion given at construction.
 */
internal class PeriodRepositoryFactory(private val appNameAndVersion: String) :
    Function2<nb.a_2, kb.a_2, PeriodRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): PeriodRepository =
        PeriodRepositoryImpl(
            scope.a(null, FirestoreService::class, null),
            scope.a(null, FirebaseFirestore::class, null),
            scope.a(null, L_2::class, null),
            appNameAndVersion
        )
}

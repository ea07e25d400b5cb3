/*
 * Builds a MigrationRepositoryImpl from the period and user info repositories, FirestoreService,
 * FirebaseDatabaseService, a FirebaseFirestore object and an L_2 value. Each is got by calling a
 * on the first lambda parameter.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.MigrationRepository
import com.fenrolor.pdcore.repository.MigrationRepositoryImpl
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.google.firebase.firestore.FirebaseFirestore
import ea.L_2

/**
 * L_2 is requested by its class like the others, and it is the same type that MoshiFactory in this
 * package returns.
 */
val MigrationRepositoryFactory: (nb.a_2, kb.a_2) -> MigrationRepository = { scope, _ ->
    MigrationRepositoryImpl(
        scope.a(null, PeriodRepository::class, null),
        scope.a(null, UserInfoRepository::class, null),
        scope.a(null, FirestoreService::class, null),
        scope.a(null, FirebaseDatabaseService::class, null),
        scope.a(null, FirebaseFirestore::class, null),
        scope.a(null, L_2::class, null)
    )
}

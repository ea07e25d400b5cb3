/*
 * Builds a UserInfoRepositoryImpl from a FirestoreService, a FirebaseDatabaseService and an L_2,
 * each fetched by class through scope.a, and UserProfileRepositoryFactory then requests a
 * UserInfoRepository by class.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserInfoRepositoryImpl
import ea.L_2

internal object UserInfoRepositoryFactory :
    Function2<nb.a_2, kb.a_2, UserInfoRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): UserInfoRepository =
        UserInfoRepositoryImpl(
            scope.a(null, FirestoreService::class, null),
            scope.a(null, FirebaseDatabaseService::class, null),
            scope.a(null, L_2::class, null)
        )
}

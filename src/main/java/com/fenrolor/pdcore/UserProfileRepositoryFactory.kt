/*
 * Builds a UserProfileRepositoryImpl from a FirebaseDatabaseService, a UserInfoRepository and an
 * L_2 fetched through scope.a with null qualifiers, so a UserInfoRepository must be resolvable
 * from the same scope whenever this runs.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirebaseDatabaseService
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.repository.UserProfileRepositoryImpl
import ea.L_2

internal object UserProfileRepositoryFactory :
    Function2<nb.a_2, kb.a_2, UserProfileRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): UserProfileRepository =
        UserProfileRepositoryImpl(
            scope.a(null, FirebaseDatabaseService::class, null),
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, L_2::class, null)
        )
}

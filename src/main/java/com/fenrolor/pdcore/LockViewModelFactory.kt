/*
 * Builds a LockViewModel whose only collaborator, the PasscodeLockRepository, comes from the scope
 * argument's a called with null, that class and null.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.features.lock.LockViewModel
import com.fenrolor.pdcore.repository.PasscodeLockRepository

object LockViewModelFactory : (nb.a_2, kb.a_2) -> LockViewModel {
    @Suppress("UnusedPrivateMember")
    override fun invoke(scope: nb.a_2, params: kb.a_2): LockViewModel {
        return LockViewModel(
            passcodeLockRepository = scope.a(null, PasscodeLockRepository::class, null)
        )
    }
}

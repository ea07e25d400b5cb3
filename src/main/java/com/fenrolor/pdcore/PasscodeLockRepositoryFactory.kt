/*
 * Builds a PasscodeLockRepositoryImpl from a FirestoreService, the SharedPreferences fetched under
 * Qualifiers.defaultQualifier(), and a Context, each obtained through scope.a, and
 * ApplicationLifecycleCallbackFactory requests a PasscodeLockRepository by class.
 */
package com.fenrolor.pdcore

import android.content.Context
import android.content.SharedPreferences
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.PasscodeLockRepository
import com.fenrolor.pdcore.repository.PasscodeLockRepositoryImpl
import s4.Qualifiers

internal object PasscodeLockRepositoryFactory :
    Function2<nb.a_2, kb.a_2, PasscodeLockRepository> {
    /**
     * Arguments follow the constructor order: service, then qualified preferences, then Context.
     */
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): PasscodeLockRepository =
        PasscodeLockRepositoryImpl(
            scope.a(null, FirestoreService::class, null),
            scope.a(null, SharedPreferences::class, Qualifiers.defaultQualifier()),
            scope.a(null, Context::class, null)
        )
}

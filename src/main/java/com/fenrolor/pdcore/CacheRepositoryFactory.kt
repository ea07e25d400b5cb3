package com.fenrolor.pdcore

import android.content.SharedPreferences
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.CacheRepositoryImpl
import s4.Qualifiers

/**
 * Resolves SharedPreferences with the default qualifier, the same lookup that
 * PasscodeLockRepositoryFactory uses.
 */
internal object CacheRepositoryFactory :
    Function2<nb.a_2, kb.a_2, CacheRepository> {
    // The preferences are looked up under a qualifier rather than by class alone.
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): CacheRepository =
        CacheRepositoryImpl(scope.a(null, SharedPreferences::class, Qualifiers.defaultQualifier()))
}

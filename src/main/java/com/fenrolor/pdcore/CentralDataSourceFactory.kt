/*
 * Builds a CentralDataSourceImpl from eight collaborators: Context, the settings, user info,
 * period, notes event and pregnancy repositories, FirestoreService and
 * FirebaseRemoteConfigRepository. Each one is the result of calling a on the first lambda
 * parameter with its class.
 */
package com.fenrolor.pdcore

import android.content.Context
import com.fenrolor.pdcore.repository.CentralDataSource
import com.fenrolor.pdcore.repository.CentralDataSourceImpl
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.NotesEventRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import com.fenrolor.pdcore.repository.PregnancyRepository
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserInfoRepository

/**
 * The second parameter is ignored, so no call-time values reach the object. The arguments are
 * positional and must stay in the constructor's order, from Context first to
 * FirebaseRemoteConfigRepository last.
 */
val CentralDataSourceFactory: (nb.a_2, kb.a_2) -> CentralDataSource =
    { scope, _ ->
        CentralDataSourceImpl(
            scope.a(null, Context::class, null),
            scope.a(null, SettingsRepository::class, null),
            scope.a(null, FirestoreService::class, null),
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, PeriodRepository::class, null),
            scope.a(null, NotesEventRepository::class, null),
            scope.a(null, PregnancyRepository::class, null),
            scope.a(null, FirebaseRemoteConfigRepository::class, null)
        )
    }

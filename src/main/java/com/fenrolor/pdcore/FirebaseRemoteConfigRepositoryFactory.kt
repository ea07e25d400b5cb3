/*
 * Builds a FirebaseRemoteConfigRepositoryImpl that takes no constructor arguments, so nothing is
 * fetched from the scope and each invoke makes a new instance.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl

internal object FirebaseRemoteConfigRepositoryFactory :
    Function2<nb.a_2, kb.a_2, FirebaseRemoteConfigRepository> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): FirebaseRemoteConfigRepository =
        FirebaseRemoteConfigRepositoryImpl()
}

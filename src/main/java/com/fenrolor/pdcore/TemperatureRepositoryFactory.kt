/*
 * Creates a TemperatureRepositoryImpl whose only dependency is the FirestoreService got by calling
 * a on the first lambda parameter, and the second parameter is unused.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.FirestoreService
import com.fenrolor.pdcore.repository.TemperatureRepository
import com.fenrolor.pdcore.repository.TemperatureRepositoryImpl

val TemperatureRepositoryFactory: (nb.a_2, kb.a_2) -> TemperatureRepository =
    { scope, _ ->
        TemperatureRepositoryImpl(
            scope.a(null, FirestoreService::class, null)
        )
    }

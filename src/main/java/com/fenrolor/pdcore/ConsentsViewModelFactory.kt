/*
 * Creates a ConsentsViewModel from a UserInfoRepository and a CacheRepository, each got by calling
 * a on the first lambda parameter, while the second parameter goes unused.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.UserInfoRepository
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel

val ConsentsViewModelFactory: (nb.a_2, kb.a_2) -> ConsentsViewModel =
    { scope, _ ->
        ConsentsViewModel(
            scope.a(null, UserInfoRepository::class, null),
            scope.a(null, CacheRepository::class, null)
        )
    }

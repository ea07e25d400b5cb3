/*
 * Builds an ApplicationLifecycleCallback around the PasscodeLockRepository fetched by class
 * through scope.a, while PeriodDiaryCore.initialisePassLock constructs the same callback from a
 * repository the caller passes in.
 */
package com.fenrolor.pdcore

import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.repository.PasscodeLockRepository

internal object ApplicationLifecycleCallbackFactory :
    Function2<nb.a_2, kb.a_2, ApplicationLifecycleCallback> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): ApplicationLifecycleCallback =
        ApplicationLifecycleCallback(scope.a(null, PasscodeLockRepository::class, null))
}

/*
 * Exposes the module built from PdCoreModule and appNameAndVersion, and attaches the passcode-lock
 * callback to an Application.
 */
package com.fenrolor.pdcore

import android.app.Application
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.repository.PasscodeLockRepository

class PeriodDiaryCore {

  companion object {

    fun appModule(appNameAndVersion: String): jb.a_2 = ja.e_2.w(
      PdCoreModule(
        appNameAndVersion
      )
    )

    /**
     * Each call registers another callback, so calling this twice makes every activity event reach
     * two callbacks.
     */
    fun initialisePassLock(application: Application, passcodeLockRepository: PasscodeLockRepository) =
      application.registerActivityLifecycleCallbacks(ApplicationLifecycleCallback(passcodeLockRepository))

    private const val PREFERENCES_DEFAULT = "preferencesDefault"
  }
}

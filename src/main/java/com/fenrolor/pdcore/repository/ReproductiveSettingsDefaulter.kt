/*
 * Supplies UserInfoReproductiveHealthSettings(false, true, true) when no settings are stored, so
 * the combiner always receives a settings object.
 */
package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.repository.model.UserInfoReproductiveHealthSettings

internal object ReproductiveSettingsDefaulter :
    (UserInfoReproductiveHealthSettings?) -> UserInfoReproductiveHealthSettings {

    override fun invoke(settings: UserInfoReproductiveHealthSettings?) =
        settings ?: UserInfoReproductiveHealthSettings(false, true, true)
}

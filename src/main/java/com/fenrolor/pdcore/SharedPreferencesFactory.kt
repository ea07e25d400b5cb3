/*
 * Opens the preferences file named after the package, for example a.b_preferences for package a.b,
 * in private mode (0).
 */
package com.fenrolor.pdcore

import android.content.SharedPreferences

internal object SharedPreferencesFactory :
    Function2<nb.a_2, kb.a_2, SharedPreferences> {
    override fun invoke(scope: nb.a_2, parameters: kb.a_2): SharedPreferences {
        val provideContext = ja.E_2.c(scope)
        return provideContext.getSharedPreferences("${provideContext.packageName}_preferences", 0)
    }
}

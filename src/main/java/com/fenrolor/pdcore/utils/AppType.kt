/*
 * Closed set of two singleton app variants for exhaustive when branches.
 */
package com.fenrolor.pdcore.utils

sealed class AppType {
    object Fenrolor: AppType()
    object PeriodDiary: AppType()
}

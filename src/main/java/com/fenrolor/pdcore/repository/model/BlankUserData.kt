/*
 * Defaults describe an empty state: version zero, no pregnancies version, uninitialized.
 */
package com.fenrolor.pdcore.repository.model

data class BlankUserData(
    val events_version: Int = 0,
    val pregnancies_version: Int? = null,
    val initialized: Boolean = false
)

/*
 * User state: an initialized flag and Settings, both with defaults.
 */
package com.fenrolor.cherry.repository.model

data class UserData(
    val initialized: Boolean = false,
    val settings: Settings = Settings()
)

/*
 * Settings kept as strings, defaulting to "0", "28" and "5".
 */
package com.fenrolor.cherry.repository.model

data class Settings(
    val si_units: String = "0",
    val cycle_length: String = "28",
    val period_length: String = "5"
)

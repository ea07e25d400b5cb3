/*
 * Groups three flags: useMl defaults to false, and the other two must be given.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoReproductiveHealthSettings(
    val useMl: Boolean = false,
    val showFertileDays: Boolean,
    val periodTrackingEnabled: Boolean
)

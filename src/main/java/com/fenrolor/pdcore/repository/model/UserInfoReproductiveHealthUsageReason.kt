/*
 * Wraps one usage reason as a single non-null string.
 */
package com.fenrolor.pdcore.repository.model

data class UserInfoReproductiveHealthUsageReason(
    val usageReason: String
)

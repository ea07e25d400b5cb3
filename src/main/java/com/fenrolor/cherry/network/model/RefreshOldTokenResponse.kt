/*
 * Response model that carries just one token string.
 */
package com.fenrolor.cherry.network.model

data class RefreshOldTokenResponse(
    val token: String,
)
